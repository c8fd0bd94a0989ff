/*
 * Before each measure pass the pager looks up the registered view for the current item, measures
 * it with unbounded height, and fixes its own height to that result capped by the parent's limit.
 * Selecting a page requests a new layout, so the height follows the newly shown page.
 */
package cn.melvirio.garmerix.second.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height is that of the current page's view (at most the room its parent gives); each page
 * registers its view with setObjectForPosition, the others take the pager's own size.
 */
public class AutoHeightViewPager extends ViewPager {

    private final Map<Integer, View> views = new HashMap<>();

    public AutoHeightViewPager(Context context) {
        this(context, null);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this the pager would keep the previous page's height until something
                // else triggers a layout.
                requestLayout();
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        // A later view for the same position replaces the earlier one; entries are never removed.
        views.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = views.get(getCurrentItem());
        if (view != null) {
            // An unspecified height lets the page report its full natural height instead of the
            // pager's.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Room is unlimited only when the parent sets no bound: an 800 px page under a 600 px
            // limit gives 600, and under UNSPECIFIED gives 800.
            int room = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(view.getMeasuredHeight(), room), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
