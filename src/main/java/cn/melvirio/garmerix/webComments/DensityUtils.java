/*
 * Converts dp values to whole pixels using the screen density.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public final class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncation rounds to nearest for positive values: 10dp at density 2.75
        // gives 27.5, plus 0.5, so 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
