/*
 * Contract for a module's start-up work, discovered through ServiceLoader. BaseApplication calls
 * the first method whatever the user's consent, and the second once consent is given, passing its
 * debug flag.
 */
package cn.com.elrotor.mobile.base.autoservice.application;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * Start-up work of a module, found through ServiceLoader and run by BaseApplication.
 */
public interface IApplicationInitHandler {
    void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication context);

    void onApplicationInitWithPrivacyAgreed(BaseApplication context, boolean debug);

    void onApplicationInitWithPrivacyDenied(BaseApplication context, boolean debug);
}
