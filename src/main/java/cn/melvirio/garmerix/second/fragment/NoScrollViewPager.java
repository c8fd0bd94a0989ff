/*
 * Gates both touch interception and touch handling on one flag, so while it is false the pager
 * ignores drags and only code can change the page.
 */
package cn.melvirio.garmerix.second.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off with setScrollable(false).
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves like a plain ViewPager until told otherwise.
     */
    private boolean scrollable = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrollable false the short-circuit skips the superclass, so the pager neither
        // steals touches from its children nor drags pages; setCurrentItem is unaffected.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
