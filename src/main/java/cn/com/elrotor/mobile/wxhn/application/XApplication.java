/*
 * Sets the debug flag and package id before the base onCreate and always runs the unconditional
 * init. It then runs the privacy-agreed init only when the stored privacy flag is true, and
 * otherwise disables the X5 web SDK's sensitive APIs.
 */
package cn.com.elrotor.mobile.wxhn.application;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.bumptech.glide.Glide;
import com.evnedor.wxhn.activity.BuildConfig;
import com.tencent.smtt.sdk.QbSdk;

public class XApplication extends BaseApplication {
    @Override
    public void onCreate() {
        setIsDebug(BuildConfig.DEBUG, BuildConfig.APPLICATION_ID);
        super.onCreate();
        handleApplicationInitWhetherPrivacyAgreedOrNot();
        // The default of false means a fresh install counts as not agreed.
        if (SharedPreferencesTools.getCommonDataBoolean("privacy_policy_pref_key", false)) {
            handleApplicationInitWithPrivacyAgreed();
        } else {
            // 不同意隐私协议时需要禁用X5敏感API
            QbSdk.disableSensitiveApi();
        }
    }

    @Override
    public void onLowMemory() {
        // 低内存时清理glide缓存
        Glide.get(this).clearMemory();
        super.onLowMemory();
    }
}
