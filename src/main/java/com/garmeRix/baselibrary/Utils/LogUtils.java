/*
 * Logcat wrappers gated by the shared AppConfig.printLog flag, which is read on every call and can
 * therefore be switched at runtime.
 */
package com.garmeRix.baselibrary.Utils;

import android.util.Log;

import com.garmeRix.baselibrary.base.config.AppConfig;

/**
 * Logcat helpers that write only while AppConfig.printLog is set.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";
    /** Logcat cuts longer entries, so long text is written in pieces of this size. */
    private static final int CHUNK = 3000;

    private LogUtils() {
    }

    public static void d(String msg) {
        if (AppConfig.printLog) {
            // String.valueOf writes a null message as the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (AppConfig.printLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void longlog(String tag, String msg) {
        if (!AppConfig.printLog || msg == null) {
            return;
        }
        // A 7000-character message goes out as the pieces 0–3000, 3000–6000 and 6000–7000, all
        // under the same tag; an empty message writes nothing.
        for (int start = 0; start < msg.length(); start += CHUNK) {
            Log.i(tag, msg.substring(start, Math.min(msg.length(), start + CHUNK)));
        }
    }
}
