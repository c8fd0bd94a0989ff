/*
 * Adds showToast to the shared toast helpers. It shows text on the application context and may be
 * called from any thread, since it goes through Utils.runOnUiThread.
 */
package com.garmeRix.baselibrary.Utils;

/**
 * The app's toast helpers, plus a short toast on the application context for callers without a
 * Context.
 */
public class ToastUtils extends cn.melvirio.garmerix.webComments.net.callback.ToastUtils {

    public static void showToast(String text) {
        Utils.runOnUiThread(() -> showText(Utils.getApp(), text));
    }
}
