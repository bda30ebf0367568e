/*
 * Reads the url query parameter of an incoming link and, when it is present, opens it in
 * WebPageActivity through the url extra.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

/**
 * Opens the page that a link into the app names in its url parameter.
 */
public class SchemeUtil {

    /**
     * @return true when a page was opened, false for a link that names none
     */
    public static boolean handleScheme(Activity activity, Uri uri) {
        // getQueryParameter throws on opaque uris such as mailto:x, so those are treated as naming
        // no url.
        String url = uri.isHierarchical() ? uri.getQueryParameter("url") : null;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        return true;
    }
}
