/*
 * Builds a horizontal row of equal-width text tabs and keeps one of them selected. setTitles
 * rebuilds the tabs, and select colours the chosen one and scrolls it toward the centre. A tap
 * calls select and then the OnTabListener, and the ViewPager's page changes call select through
 * onPageSelected. mPosition is the state shared by all of these paths and survives a rebuild of
 * the titles.
 */
package cn.melvirio.garmerix.action.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of title tabs that scrolls sideways. A tap reports its position to the OnTabListener; the
 * tab of the ViewPager's current page is shown selected.
 */
public class ScrollTab extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECT = Color.parseColor("#D81E06");

    private final LinearLayout mContainer;
    private OnTabListener mListener;
    /**
     * Index of the selected tab, kept across setTitles calls so a rebuild keeps the same selection
     * where it still exists.
     */
    private int mPosition = 0;

    public interface OnTabListener {
        void onChange(int position, View v);
    }

    public ScrollTab(Context context) {
        this(context, null);
    }

    public ScrollTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the container to the view's width, so a few tabs share the whole
        // row instead of bunching at the start.
        setFillViewport(true);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitles(List<String> titles) {
        mContainer.removeAllViews();
        // 15dp converted to pixels for the current screen density.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of the index is captured by the click listener below.
            final int position = i;
            final TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab is selected before the listener runs, so its colour changes even if
                    // no listener is set.
                    select(position);
                    if (mListener != null) {
                        mListener.onChange(position, v);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the container's width.
            mContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Clamps the kept selection to the new list: mPosition 3 with 2 titles gives min(3, 1) =
        // 1, and an empty list gives select(0), which finds no child and does nothing.
        select(Math.min(mPosition, Math.max(titles.size() - 1, 0)));
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        // The pager's current page is applied now, because the listener added above only reports
        // later changes.
        select(viewPager.getCurrentItem());
    }

    public void setOnTabListener(OnTabListener listener) {
        this.mListener = listener;
    }

    private void select(int position) {
        mPosition = position;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            final TextView tab = (TextView) mContainer.getChildAt(i);
            // The text colour and the selected state are both set, so a selector drawable on the
            // tab can react as well.
            tab.setTextColor(i == position ? COLOR_SELECT : COLOR_NORMAL);
            tab.setSelected(i == position);
        }
        final View selected = mContainer.getChildAt(position);
        if (selected != null) {
            // Centres the tab: with its left edge at 300, its width 100 and the view 400 wide, the
            // scroll goes to 300 - 150 = 150, which leaves 150 on each side; smoothScrollTo keeps
            // targets at the edges within the scroll range.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes keep the tab row in step with the pager; after a tap this reselects the tab that
        // is already chosen.
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
