/*
 * Wraps one private SharedPreferences file named "account" with typed save and get pairs for login
 * and location values. Every key comes from AppConfig, so those constants decide which entries
 * other code reads and writes. Writes use apply, so they reach memory at once and disk later; a
 * get right after a save already sees the new value.
 */
package com.garmeRix.baselibrary.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.config.AppConfig;

/**
 * The signed-in account and last location, kept in the app's preferences under the AppConfig key
 * names. Saving null removes a value.
 */
public final class AccountUtil {

    private static final String PREFS = "account";

    private AccountUtil() {
    }

    /**
     * Fetched on each call; Android keeps one instance per preferences name within a process, so
     * every call shares the same object.
     */
    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        // Removing the entry instead of storing null means a later get returns its default null,
        // the same as for a key never saved.
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    private static String get(String key) {
        // Absent keys answer null. A key holding a non-string value would make getString throw
        // ClassCastException.
        return prefs().getString(key, null);
    }

    public static void saveToken(String token) {
        put(AppConfig.TOKEN, token);
    }

    public static String getToken() {
        return get(AppConfig.TOKEN);
    }

    public static void saveUserID(String userId) {
        put(AppConfig.USERID, userId);
    }

    public static String getUserID() {
        return get(AppConfig.USERID);
    }

    public static void userAccount(String account) {
        put(AppConfig.USERACCOUNT, account);
    }

    public static void passWord(String password) {
        put(AppConfig.PASSWORD, password);
    }

    public static String getPassWord() {
        return get(AppConfig.PASSWORD);
    }

    public static void saveAddress(String address) {
        put(AppConfig.ADDRESS, address);
    }

    public static String getAddress() {
        return get(AppConfig.ADDRESS);
    }

    /**
     * Coordinates are kept as strings, so callers parse them and must handle null for a location
     * never saved.
     */
    public static void saveLat(String lat) {
        put(AppConfig.Lat, lat);
    }

    public static String getLat() {
        return get(AppConfig.Lat);
    }

    public static void saveLong(String longitude) {
        put(AppConfig.Long, longitude);
    }

    public static String getLong() {
        return get(AppConfig.Long);
    }

    public static void saveAcademicStage(String stageId) {
        put(AppConfig.ACADEMIC_STAGE, stageId);
    }

    public static String getAcademicStage() {
        return get(AppConfig.ACADEMIC_STAGE);
    }
}
