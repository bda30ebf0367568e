/*
 * A dialog with no title, built from its layout, that back and outside taps cannot dismiss, so the
 * user has to press its button.
 */
package cn.com.elrotor.mobile.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import cn.com.elrotor.xhncloud.xinlusong.R;

/**
 * Tells which permissions the app asks for and why; its button starts the request.
 */
public class GetPermissionsDialog extends Dialog {

    public GetPermissionsDialog(Context context) {
        super(context);
        // requestWindowFeature must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_get_permissions);
        setCancelable(false);
    }

    public void setOnGetPermissionsClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_get_permissions).setOnClickListener(listener);
    }
}
