/*
 * Subclasses ViewPager with only the two-argument constructor, so it can be inflated from XML but
 * adds no behavior of its own.
 */
package cn.melvirio.garmerix.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HomeViewPager extends ViewPager {
    public HomeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
