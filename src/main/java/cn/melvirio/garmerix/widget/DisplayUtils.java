/*
 * Converts density-independent pixels to screen pixels.
 */
package cn.melvirio.garmerix.widget;

import android.content.Context;

/**
 * Unit conversions for the current screen density.
 */
public class DisplayUtils {

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 3dp at density 1.5 gives 4.5 + 0.5,
        // which is 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
