/*
 * Hosts a plain WebView that fills the screen and loads the url extra into it, optionally under a
 * transparent status bar and with the title extra as the activity title.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.os.Bundle;
import android.webkit.WebView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

/**
 * Shows the page of the "url" extra; "needSB" false lays it under the status bar.
 */
public class WebPageActivity extends BaseSlideBackActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // needSB defaults to true, so only an explicit false lays the page under the status bar,
        // with light icons.
        if (!getIntent().getBooleanExtra("needSB", true)) {
            ImmersedStatusbarUtils.initAfterSetContentView(this, false);
        }
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases its native resources when the activity goes away.
        webView.destroy();
        super.onDestroy();
    }
}
