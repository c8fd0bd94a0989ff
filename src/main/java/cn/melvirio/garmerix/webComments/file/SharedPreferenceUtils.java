/*
 * Stores and reads string values by key in one private preference file. The file is reached
 * through the application context, so callers need no Context of their own.
 */
package cn.melvirio.garmerix.webComments.file;

import android.content.Context;
import android.content.SharedPreferences;

import cn.melvirio.aframework.app.AfApplication;

/**
 * Small app-wide string settings (user nick, avatar, flags) kept in one preference file.
 */
public final class SharedPreferenceUtils {

    private static final String APP_PREFERENCES_KEY = "profile";

    private static SharedPreferences getAppPreference() {
        return AfApplication.getAppContext().getSharedPreferences(APP_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    public static void setCustomAppProfile(String key, String val) {
        // apply updates memory at once and writes to disk in the background, so a later get
        // already sees the new value.
        getAppPreference().edit().putString(key, val).apply();
    }

    /** The stored value, or "" when none was stored. */
    public static String getCustomAppProfile(String key) {
        return getAppPreference().getString(key, "");
    }
}
