/*
 * Static getters and setters over one private preferences file. The file is looked up anew on each
 * call through BaseApplication.INSTANCE, so none of them may run before the application's
 * onCreate. Writes use apply, which updates the values in memory at once and saves them to disk in
 * the background.
 */
package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * The app's common values, all in one SharedPreferences file.
 */
public class SharedPreferencesTools {
    private static final String COMMON_DATA = "common_data";
    private static final String IS_FIRST_KEY = "is_first";

    private static SharedPreferences commonData() {
        return BaseApplication.INSTANCE.getSharedPreferences(COMMON_DATA, Context.MODE_PRIVATE);
    }

    public static boolean getCommonDataBoolean(String key, boolean defValue) {
        return commonData().getBoolean(key, defValue);
    }

    public static void setCommonDataBoolean(String key, boolean value) {
        commonData().edit().putBoolean(key, value).apply();
    }

    public static String getCommonDataString(String key, String defValue) {
        return commonData().getString(key, defValue);
    }

    public static void setCommonDataString(String key, String value) {
        commonData().edit().putString(key, value).apply();
    }

    /**
     * True until the first launch has been marked done by setIsFirst().
     */
    public static boolean getIsFirst() {
        // Defaults to true, so a fresh install or cleared data reads as a first launch until
        // setIsFirst stores false.
        return getCommonDataBoolean(IS_FIRST_KEY, true);
    }

    public static void setIsFirst() {
        setCommonDataBoolean(IS_FIRST_KEY, false);
    }
}
