/*
 * Holds process-wide statics that any code can read, and hands start-up work out to modules. Each
 * handle method looks up every IApplicationInitHandler through ServiceLoader and calls it with
 * this application. INSTANCE is set only in onCreate, so code that reads it must run after that.
 * setIsDebug must come before handleApplicationInitWithPrivacyAgreed, which passes the stored flag
 * on to each handler.
 */
package cn.com.elrotor.mobile.base.application;

import android.app.Application;

import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;

import java.util.ServiceLoader;

/**
 * Base of the app's Application: keeps the process-wide statics and runs every
 * IApplicationInitHandler that ServiceLoader finds.
 */
public class BaseApplication extends Application {
    public static BaseApplication INSTANCE;
    public static boolean sIsXinhunan = false;
    public static int sAppVersionCode;
    public static String sAppVersionName;
    public static String sAppName;
    /**
     * True while MainActivityV2 lives, so a new launch can reuse it.
     */
    public static boolean isMainActivityInTask = false;

    private boolean isDebug;
    private String applicationId;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }

    public void setIsDebug(boolean isDebug, String applicationId) {
        this.isDebug = isDebug;
        this.applicationId = applicationId;
    }

    public void handleApplicationInitWhetherPrivacyAgreedOrNot() {
        // ServiceLoader.load builds a new loader on each call, so the handlers are created anew
        // each time and calling this twice runs their work twice.
        for (IApplicationInitHandler handler : ServiceLoader.load(IApplicationInitHandler.class)) {
            handler.onApplicationInitWhetherPrivacyAgreedOrNot(this);
        }
    }

    public void handleApplicationInitWithPrivacyAgreed() {
        for (IApplicationInitHandler handler : ServiceLoader.load(IApplicationInitHandler.class)) {
            handler.onApplicationInitWithPrivacyAgreed(this, isDebug);
        }
    }
}
