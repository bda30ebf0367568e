/*
 * Sets up application-wide state through three hooks of IApplicationInitHandler, and AutoService
 * registers the class as a ServiceLoader implementation of that interface. The unconditional hook
 * fills BaseApplication's static version and name fields from BuildConfig. It then starts
 * foreground tracking that ignores the push, splash, permission and WeChat callback screens, and
 * it may turn on file logging. The privacy-agreed hook sets up background ads and both network API
 * layers, but only when its debug flag is true. The privacy-denied hook does nothing.
 */
package cn.com.elrotor.mobile.wxhn.application;

import android.app.Application;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.wxhn.ad.BackgroundAdInstance;
import cn.com.elrotor.mobile.wxhn.push.MiPushActivity;
import cn.com.elrotor.mobile.wxhn.SplashActivity;
import cn.com.elrotor.mobile.wxhn.widget.FileLogUtil;
import cn.com.elrotor.network.base.INetworkRequiredInfo;
import cn.com.elrotor.network.base.KotlinBaseNetworkApi;

import com.evnedor.wxhn.activity.BuildConfig;
import com.google.auto.service.AutoService;
import com.karumi.dexter.DexterActivity;

@AutoService(IApplicationInitHandler.class)
public class AppApplicationInitHandler implements IApplicationInitHandler {

    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication context) {

        BaseApplication.sAppVersionCode = BuildConfig.VERSION_CODE;
        BaseApplication.sAppVersionName = BuildConfig.VERSION_NAME;
        // Reads through the static INSTANCE rather than the context argument, so INSTANCE must
        // already be set when this hook runs.
        BaseApplication.sAppName = BaseApplication.INSTANCE.getString(R.string.application_name);

        // Activities are matched by class-name string, and the WeChat entry is a literal naming
        // the WXEntryActivity class in the wxapi package.
        String[] ignoreActivities = {MiPushActivity.class.getName(), SplashActivity.class.getName(), DexterActivity.class.getName(),
                "cn.com.elrotor.xhncloud.xinlusong.wxapi.WXEntryActivity"};
        ForegroundManager.getInstance().init(BaseApplication.INSTANCE, ignoreActivities);
        // The check is made for the package named BuildConfig.APPLICATION_ID. File logging starts
        // only when the write-permission check passes.
        if(FileLogUtil.hasWriteStoragePermission()){
            FileLogUtil.initFileLogger();
        }
    }

    @Override
    public void onApplicationInitWithPrivacyAgreed(BaseApplication context, boolean debug) {
        // When debug is false, this handler leaves ads and both network APIs uninitialised.
        if (debug) {
            BackgroundAdInstance.init();

            // The Java API takes the UA key, app id and version name once, as plain values.
            BaseNetworkApi.init(BaseApplication.INSTANCE.getResources().getString(R.string.app_ua_key),
                    BaseApplication.INSTANCE.getResources().getString(com.xiangxue.network.R.string.appid), BuildConfig.VERSION_NAME);

            // The Kotlin API instead gets a provider whose getters read resources and BuildConfig
            // again on every call.
            KotlinBaseNetworkApi.INSTANCE.init(new INetworkRequiredInfo() {

                @Override
                public String getAppUaKey() {
                    return BaseApplication.INSTANCE.getResources().getString(R.string.app_ua_key);
                }

                @Override
                public String getAppVersionCode() {
                    // The version code is handed over as text, so 2022050601 becomes "2022050601".
                    return String.valueOf(BuildConfig.VERSION_CODE);
                }

                @Override
                public Application getApplicationContext() {
                    return BaseApplication.INSTANCE;
                }

                @Override
                public boolean isDebug() {
                    // Reports BuildConfig.DEBUG, not the debug argument of the enclosing hook.
                    return BuildConfig.DEBUG;
                }

                @Override
                public String getAppId() {
                    return BaseApplication.INSTANCE.getResources().getString(com.xiangxue.network.R.string.appid);
                }

                @Override
                public String getAppVersionName() {
                    return BuildConfig.VERSION_NAME;
                }
            });
        }
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(BaseApplication context, boolean debug) {
    }

}
