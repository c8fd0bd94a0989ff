/*
 * Applies ImmersionBar status-bar settings to an activity, with the navigation bar styling turned
 * off in both methods.
 */
package com.garmeRix.baselibrary.Utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarUtils {
    /**
     * Colors the status bar with a 0.3 alpha overlay and makes the navigation bar transparent.
     */
    public void setStatusBarColor(Activity activity,int color) {
        ImmersionBar.with(activity)
                .statusBarColor(color)
                .statusBarAlpha(0.3f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    /**
     * Sets the status-bar color and whether its text is dark, and turns on keyboard handling so
     * the layout adjusts when the soft keyboard opens.
     */
    public void setStatusNoBarColor(Activity activity,boolean isDark,int color) {
        ImmersionBar.with(activity)
                .keyboardEnable(true)
                .statusBarDarkFont(isDark)
                .statusBarColor(color)
                .navigationBarEnable(false)
                .init();
    }
}
