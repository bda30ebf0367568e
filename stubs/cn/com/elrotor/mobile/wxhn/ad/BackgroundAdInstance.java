package cn.com.elrotor.mobile.wxhn.ad;

import android.util.Log;

/**
 * Stand-in for the background ad service, which can't be had here: init() only logs.
 */
public class BackgroundAdInstance {
    public static void init() {
        Log.i("BackgroundAdInstance", "init");
    }
}
