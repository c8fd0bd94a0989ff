/*
 * Attaches a PagerSnapHelper when the list is attached and turns layout and scroll-idle events
 * into page callbacks. current starts as NO_POSITION; the first completed layout with children
 * sets it to 0 and reports init once. On each idle scroll the snapped child's position is compared
 * with current: a different page first releases the old one with its direction, then selects the
 * new one and says whether it is the last.
 */
package cn.melvirio.garmerix.second.video2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list that snaps to one full-screen page at a time and tells its listener when the
 * first page is laid out, when a page is selected and when the previous one is left.
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageChangedListener listener;
    private int current = RecyclerView.NO_POSITION;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // attachToRecyclerView throws if the view already has a fling listener, so the helper is
        // attached only when none is set.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Only the first layout that has children reports init; later layouts leave current alone.
        if (current == RecyclerView.NO_POSITION && getChildCount() > 0) {
            current = 0;
            if (listener != null) {
                listener.onPageInitComplete();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snap = snapHelper.findSnapView(this);
        if (snap == null) {
            return;
        }
        int position = getPosition(snap);
        // Settling back on the same page sends no callbacks.
        if (position == current) {
            return;
        }
        if (listener != null) {
            // isNext is true when moving down the list, for example from 2 to 3, and false from 3
            // to 2.
            listener.onPageRelease(current, position > current);
        }
        current = position;
        if (listener != null) {
            // isBottom is true on the last item, for example position 9 of 10 items.
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    public interface OnPageChangedListener {
        void onPageInitComplete();

        void onPageRelease(int position, boolean isNext);

        void onPageSelected(int position, boolean isBottom);
    }
}
