/*
 * Reads the screen's width in pixels from the context's current display metrics.
 */
package cn.melvirio.garmerix.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtil {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
