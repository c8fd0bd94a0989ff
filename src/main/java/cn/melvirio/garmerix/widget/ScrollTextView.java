/*
 * Cycles a one-line text view through its own copy of a list of strings, using a runnable that
 * posts itself again. setList copies the list and shows the first entry. startScroll arms the
 * runnable. Each run moves to the next entry, slides it in and posts itself again. This goes on
 * until stopScroll, or detaching from the window, clears the flag and removes the pending
 * callback.
 */
package cn.melvirio.garmerix.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: shows the entries of its list one after another, each sliding in from below,
 * every three seconds, until stopScroll.
 */
public class ScrollTextView extends AppCompatTextView {

    private static final long INTERVAL = 3000;

    private final List<String> mList = new ArrayList<>();
    private int mIndex;
    private boolean mScrolling;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mScrolling || mList.isEmpty()) {
                return;
            }
            // The index wraps around: with three entries it goes 0, 1, 2, 0.
            mIndex = (mIndex + 1) % mList.size();
            showCurrent(true);
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setList(List<String> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mIndex = 0;
        if (!mList.isEmpty()) {
            showCurrent(false);
        }
    }

    public void startScroll() {
        // Any pending run is cancelled first, so calling startScroll twice never leaves two chains
        // posting at once.
        stopScroll();
        mScrolling = true;
        postDelayed(mNext, INTERVAL);
    }

    public void stopScroll() {
        mScrolling = false;
        removeCallbacks(mNext);
    }

    private void showCurrent(boolean animate) {
        setText(mList.get(mIndex));
        // Before layout the height is 0 and the slide would start from nowhere, so only the text
        // changes.
        if (animate && getHeight() > 0) {
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(500);
            startAnimation(in);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
