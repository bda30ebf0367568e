package cn.com.elrotor.mobile.base.umeng;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the app's wrapper of the analytics service, which can't be had here: events are
 * only logged.
 */
public class Monitor {
    private static final String TAG = "Monitor";
    private static final Monitor instance = new Monitor();

    public static Monitor instance() {
        return instance;
    }

    public void beginEvent(String eventId, Map<String, String> params) {
        Log.i(TAG, "beginEvent " + eventId + " " + params);
    }

    public void onEvent(String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }
}
