/*
 * Launch screen that gates startup: the user must accept the privacy agreement, may then get a
 * one-time permission prompt on Android 6.0 and later, and is finally routed to MainActivityV2 and
 * to any scheme, push or shortcut target carried by the launch intent. The order is onCreate,
 * checkAgreement, checkPermissions only right after the agreement is accepted, then
 * startMainActivity. Once acceptance is stored, later launches go from checkAgreement straight to
 * startMainActivity. The splash is finished either directly in startMainActivity or in onStop once
 * the agreement has been accepted.
 */
package cn.com.elrotor.mobile.wxhn;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.GetPermissionsDialog;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.wxhn.push.UMengMessageParserUtil;
import cn.com.elrotor.mobile.wxhn.widget.AgreementDialog;

import com.bosphere.filelogger.FL;
import com.evnedor.wxhn.activity.R;

public class SplashActivity extends BaseSlideBackActivity {
    private static final String TAG = "SplashActivity";

    private static final String PRIVACY_POLICY_PREF_KEY = "privacy_policy_pref_key";

    private static final String CHECK_ALL_PERMISSION_KEY = "check_all_permission_key";
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still showing.
     */
    private GetPermissionsDialog permissionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FL.i(TAG, "SplashActivity oncreated.");
        Monitor.instance().beginEvent("homepage_responsetime", null);
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);

        checkAgreement();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids leaking the dialog's window when the activity is destroyed with
        // it open.
        if(permissionsDialog != null && permissionsDialog.isShowing()) {
            permissionsDialog.dismiss();
            permissionsDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        FL.i(TAG, "onStop entry.");
        // Before acceptance the splash stays alive when it stops. After acceptance, leaving the
        // screen finishes it, which is how the routes in startMainActivity that do not call finish
        // get closed.
        boolean privacyPolicyResult = SharedPreferencesTools.getCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, false);
        if(privacyPolicyResult) {
            finish();
            FL.i(TAG, "onStop finish.");
        }
    }

    private void checkAgreement() {
        boolean privacyPolicyResult = SharedPreferencesTools.getCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, false);

        if(!privacyPolicyResult) {
            FL.i(TAG, "SplashActivity showAgreementDialog.");
            AgreementDialog.show(mContext,new AgreementDialog.AgreementCallback(){
                @Override
                public void onCancel() {
                    FL.i(TAG, "SplashActivity showAgreementDialog cancel.");
                    MyToast.show(getApplicationContext(), getString(R.string.privacy_policy_enable_toast));
                    finish();
                }

                @Override
                public void onConfirm() {
                    FL.i(TAG, "SplashActivity showAgreementDialog confirm.");
                    // Stored before the permission check, so a later launch skips both the
                    // agreement dialog and checkPermissions.
                    SharedPreferencesTools.setCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, true);
                    checkPermissions();
                }
            });
        } else {
            FL.i(TAG, "SplashActivity checkAgreement startMainActivity.");
            startMainActivity(getIntent());
        }
    }

    private void checkPermissions() {
        FL.i(TAG, "SplashActivity checkPermissions entry.");
        // Runtime permissions exist from Android 6.0 (API 23); older versions go straight on to
        // the main screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The dialog is shown only until all permissions have once been granted; granted or
            // denied, the launch goes on to the main screen.
            boolean checkAllPermission = SharedPreferencesTools.getCommonDataBoolean(CHECK_ALL_PERMISSION_KEY, false);
            if(!checkAllPermission) {
                FL.i(TAG, "SplashActivity checkPermissions.");
                permissionsDialog = new GetPermissionsDialog(mContext);
                permissionsDialog.setOnGetPermissionsClickListener(view -> {
                    permissionsDialog.dismiss();
                    DexterExt.checkAllPermission(mContext, new DexterExt.DexterCallback(){

                        @Override
                        public void deniedPermission(String permission, int type) {
                            MyToast.show(mContext, getResources().getString(R.string.app_permission_denied));
                            startMainActivity(getIntent());
                        }

                        @Override
                        public void grantPermission() {
                            MyToast.show(mContext, getResources().getString(R.string.app_permission_setting_success));
                            SharedPreferencesTools.setCommonDataBoolean(CHECK_ALL_PERMISSION_KEY, true);
                            startMainActivity(getIntent());
                        }
                    });

                });
                permissionsDialog.show();
            } else {
                startMainActivity(getIntent());
            }
        } else {
            FL.i(TAG, "SplashActivity checkPermissions startMainActivity.");
            startMainActivity(getIntent());
        }
    }

    /**
     * 启动MainActivity
     */
    final void startMainActivity(Intent intent) {
        FL.i(TAG, "SplashActivity startMainActivity entry.");
        // 由外部跳转进来
        boolean isFromScheme = false;
        boolean isFromPush = false;
        boolean isFromShortCut = false;
        boolean needStartMainActivity = true;
        // A launch intent can set more than one of these flags, but the chain below acts on only
        // one, in the order shortcut, scheme, push, plain launch.
        if (intent != null && intent.getData() != null && intent.getData().getScheme() != null) {
            isFromScheme = true;
        }
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("umeng_message")) {
            isFromPush = true;
        }
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("index")) {
            isFromShortCut = true;
        }
        FL.i(TAG, "SplashActivity startMainActivity. isFromPush="+isFromPush + "   isFromScheme=" + isFromScheme + "    isFromShortCut="+isFromShortCut);
        FL.i(TAG, "SplashActivity startMainActivity. BaseApplication.isMainActivityInTask="+BaseApplication.isMainActivityInTask);
        // A shortcut launch always starts MainActivityV2, even when it is already in the task, so
        // the shortcut's index reaches it; other launches skip the start in that case.
        if (BaseApplication.isMainActivityInTask && !isFromShortCut) {
            //MainActivity已经在任务栈
            needStartMainActivity = false;
        } else {
            Intent intent1 = new Intent(this, MainActivityV2.class);
            intent1.putExtra("isFromScheme", isFromScheme);
            intent1.putExtra("isFromPush", isFromPush);
            if (isFromShortCut) {
                // getIntExtra falls back to -1 if "index" is not an int. Example: index 2 with
                // MainActivity already in the task starts MainActivityV2 with index 2, and the
                // branch below then finishes the splash.
                intent1.putExtra("index",intent.getIntExtra("index",-1));
            }
            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent1);
            FL.i(TAG, "SplashActivity startMainActivity. startMainActivity");
        }

        // When MainActivity was not yet in the task, the splash is left for onStop to finish.
        if (isFromShortCut) {
            //MainActivity已经在任务栈，finish掉启动页
            if (BaseApplication.isMainActivityInTask) {
                finish();
            }
        } else if (isFromScheme) {
            // The splash finishes at once when handleScheme returns false. When it returns true,
            // the splash stays until onStop, which finishes it because the agreement is always
            // accepted by the time startMainActivity runs.
            boolean isInvalid = SchemeUtil.handleScheme(this, intent.getData());
            if (!isInvalid) {
                finish();
            }
        } else if (isFromPush) {
            FL.i(TAG, "SplashActivity startMainActivity. push entry.");
            String message = intent.getExtras().getString("umeng_message");
            String title = null;
            // A missing or empty title is passed on as an empty string.
            if(intent.getExtras().containsKey("umeng_message_title")) {
                title = intent.getExtras().getString("umeng_message_title");
            }
            FL.i(TAG, "title="+ title + "   message="+message);
            boolean jumpResult = UMengMessageParserUtil.jump(this, message, TextUtils.isEmpty(title)? "": title);
            if (!jumpResult) {
                finish();
                FL.i(TAG, "UMengMessageParserUtil.jump failed. finish splashActivity.");
            } else {
                FL.i(TAG, "UMengMessageParserUtil.jump successfully. wait to finish.");
            }
        } else {
            // Plain launch: when MainActivity was already in the task nothing was started, so the
            // splash finishes now; otherwise MainActivityV2 was started and onStop finishes the
            // splash.
            if(!needStartMainActivity) {
                FL.i(TAG, "isMainActivityStarted is not active. Finish splashactivity.");
                finish();
            }
        }
    }
}
