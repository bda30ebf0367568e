package com.tencent.smtt.sdk;

import android.util.Log;

/**
 * Stand-in for the X5 browser engine's QbSdk, which can't be had here: it only keeps whether the
 * app turned the engine's sensitive API off.
 */
public class QbSdk {
    public static boolean sensitiveApiDisabled = false;

    public static void disableSensitiveApi() {
        sensitiveApiDisabled = true;
        Log.i("QbSdk", "sensitive API disabled");
    }
}
