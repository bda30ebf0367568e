/*
 * Contract an app implements so that the network layer can read the app's identity, version and
 * debug state without depending on the app module.
 */
package cn.com.elrotor.network.base;

import android.app.Application;

/**
 * What the network layer needs to know of the app.
 */
public interface INetworkRequiredInfo {
    String getAppUaKey();

    String getAppVersionCode();

    Application getApplicationContext();

    boolean isDebug();

    String getAppId();

    String getAppVersionName();
}
