/*
 * Converts dp to pixels rounded to the nearest whole pixel: 10 dp at density 2.75 gives 27.5 +
 * 0.5, truncated to 28.
 */
package cn.melvirio.garmerix.second.video;

import android.content.Context;

/**
 * Size conversions.
 */
public class RxImageTool {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
