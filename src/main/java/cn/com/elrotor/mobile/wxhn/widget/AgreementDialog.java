/*
 * Shows a dialog that back and outside taps cannot dismiss, so the user can leave it only through
 * cancel or confirm. Each button is forwarded to the callback, and the dialog closes after either
 * one. The returned dialog lets the caller close it too.
 */
package cn.com.elrotor.mobile.wxhn.widget;

import android.app.AlertDialog;
import android.content.Context;

import cn.com.elrotor.xhncloud.xinlusong.R;

/**
 * The user agreement and privacy policy, to be agreed to before the app is used.
 */
public class AgreementDialog {

    public interface AgreementCallback {
        void onCancel();

        void onConfirm();
    }

    public static AlertDialog show(Context context, AgreementCallback callback) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.agreement_title)
                .setMessage(R.string.agreement_content)
                .setCancelable(false)
                .setNegativeButton(R.string.agreement_cancel, (dialog, which) -> callback.onCancel())
                .setPositiveButton(R.string.agreement_confirm, (dialog, which) -> callback.onConfirm())
                .show();
    }
}
