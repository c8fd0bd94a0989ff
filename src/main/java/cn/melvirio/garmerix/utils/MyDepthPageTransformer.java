/*
 * Sets each ViewPager page's vertical scale and alpha from its position, interpolating between the
 * MIN and MAX constants by 1 − |position| for pages next to the current one. With all four
 * constants at 1f, every branch yields 1; for example, position 0.5 gives 1 + 0.5 × (1 − 1) = 1.
 */
package cn.melvirio.garmerix.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Scales and fades pages between the MIN and MAX values by their position.
 */
public class MyDepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1f ;
    private static final float MIN_ALPHA = 1f ;
    private static final float MAX_ALPHA = 1f ;
    private static final float MAX_SCALE = 1f ;


    @Override
    public void transformPage(View view, float position) {
        // Pages more than one width to the left reuse the scale value for alpha.
        if (position < -1) { // [-Infinity,-1)
            float  scale = MIN_SCALE + (1-Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleY(scale);
            view.setAlpha(scale);

        } else if (position == 0) { // [0]
            // 当前页
            view.setScaleY(1);
            view.setAlpha(1);

        } else if (position <= 1) { // (0,1]
            float  scale = MIN_SCALE + (1-Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleY(scale);

            float  alpha = MIN_ALPHA + (1-Math.abs(position)) * (MAX_ALPHA- MIN_ALPHA);
             view.setAlpha(alpha);

        } else { // (1,+Infinity]
            view.setScaleY(1);
            view.setAlpha(1);
        }
    }
}
