/*
 * Gives code without a Context the running Application and a way onto the main thread. The handler
 * is bound to the main looper once, when the class loads.
 */
package com.garmeRix.baselibrary.Utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Application access and main-thread posting for code that holds no Context.
 */
public final class Utils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /**
     * The running Application, taken from the process's ActivityThread.
     */
    public static Application getApp() {
        try {
            // The Application is looked up by reflection on every call and never stored here. Any
            // reflection failure is rethrown as IllegalStateException with the cause attached.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no Application yet", e);
        }
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns; from other threads it runs
        // later, in the main queue's order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
