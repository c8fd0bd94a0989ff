/*
 * Stores and reads single values in one private preferences file. The typed editor method or
 * getter is chosen from the runtime type of the value or default, and anything that is not an
 * Integer, Boolean, Long or Float is written as its toString text.
 */
package cn.melvirio.aframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps simple values (String, int, long, float, boolean) in the app's shared preferences.
 */
public final class SpUtils {

    private static final String FILE_NAME = "af_share_data";

    private SpUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value writes null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background and returns at once; the in-memory value is
        // visible to getData immediately.
        editor.apply();
    }

    /** Reads key as the type of defValue, or defValue when it is not kept. */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // defValue must be null, a String, or one of the types above, otherwise this cast throws;
        // reading a key stored as a different type also throws ClassCastException.
        return sp.getString(key, (String) defValue);
    }
}
