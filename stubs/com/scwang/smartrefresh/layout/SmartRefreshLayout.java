// Stand-in for SmartRefreshLayout 1.x (not served): a layout around one content view; pulling down at its top refreshes, pulling up (or scrolling) to its end loads more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private RefreshHeader header;
    private View footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean disableContentWhenRefresh;
    private float dragRate = 0.5f;
    private float triggerRate = 1f;
    private int state = NONE;
    private final int touchSlop;
    private final int triggerHeight;
    private float downY;
    private int dragDirection;
    private float offset;
    private ValueAnimator animator;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::onContentScrolled;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            } else if (footer == null) {
                footer = child;
            }
        }
        moveTo(0);
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount() && content == null; i++) {
                View child = getChildAt(i);
                if (child != footer && (header == null || child != header.getView())) {
                    content = child;
                }
            }
        }
        return content;
    }

    private RefreshHeader header() {
        if (header == null) {
            // With no header set, this stub makes a MaterialHeader. The library falls back to its
            // BezierRadarHeader instead.
            setRefreshHeader(new MaterialHeader(getContext()));
        }
        return header;
    }

    private View footer() {
        if (footer == null) {
            // This stub's default footer is a bare spinner, where the library falls back to its
            // BallPulseFooter.
            FrameLayout box = new FrameLayout(getContext());
            ProgressBar progress = new ProgressBar(getContext());
            int size = triggerHeight * 2 / 3;
            box.addView(progress, new LayoutParams(size, size, Gravity.CENTER));
            footer = box;
        }
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerHeight, Gravity.BOTTOM));
        }
        return footer;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerHeight, Gravity.TOP));
        moveTo(offset);
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    /** The pull distance that starts a refresh, as a multiple of the header's height. */
    public RefreshLayout setHeaderTriggerRate(float rate) {
        triggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Shows the header and tells the refresh listener, as if the user had pulled down. */
    @Override
    public boolean autoRefresh() {
        if (state != NONE || !enableRefresh) {
            return false;
        }
        post(this::startRefresh);
        return true;
    }

    private void startRefresh() {
        if (state != NONE) {
            return;
        }
        state = REFRESHING;
        header().onRefreshing(true);
        animateTo(triggerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state != NONE) {
            return;
        }
        state = LOADING;
        footer().setVisibility(VISIBLE);
        animateTo(-triggerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This closes at once in this stub. The library's no-argument finishRefresh first waits
        // until the header has shown for a short minimum time.
        if (state == REFRESHING) {
            state = NONE;
            header().onRefreshing(false);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored in this stub. The library passes it to the header, which can
        // then show a failed state.
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = NONE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored in this stub. The library passes it to the footer, which can
        // then show a failed load.
        return finishLoadMore();
    }

    /** True when the content (or a scrolling view inside it) can still scroll in this direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disableContentWhenRefresh && state == REFRESHING) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != NONE || dragDirection != 0) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canScroll(content(), -1)) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && enableLoadMore && !canScroll(content(), 1)) {
                    dragDirection = -1;
                }
                if (dragDirection != 0) {
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    return onInterceptTouchEvent(ev);
                }
                // The pull follows the finger linearly at dragRate in this stub, while the library
                // adds growing resistance as the pull lengthens.
                float moved = (ev.getY() - downY) * dragRate;
                moveTo(dragDirection > 0 ? Math.max(0, moved) : Math.min(0, moved));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection > 0 && offset >= triggerHeight * triggerRate) {
                    startRefresh();
                } else if (dragDirection < 0 && -offset >= triggerHeight) {
                    startLoadMore();
                } else if (dragDirection != 0) {
                    animateTo(0);
                }
                dragDirection = 0;
                return true;
            default:
                return dragDirection != 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Scrolling a long content to its end loads more by itself, unless auto load-more is off. */
    private void onContentScrolled() {
        View view = content();
        if (state == NONE && enableLoadMore && enableAutoLoadMore && loadMoreListener != null
                && canScroll(view, -1) && !canScroll(view, 1)) {
            startLoadMore();
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void moveTo(float value) {
        offset = value;
        View view = content();
        if (view != null) {
            view.setTranslationY(value);
        }
        if (value > 0 || header != null) {
            View headerView = header().getView();
            headerView.setTranslationY(value - triggerHeight);
            headerView.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        }
        if (value < 0 || footer != null) {
            View footerView = footer();
            footerView.setTranslationY(value + triggerHeight);
            footerView.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
