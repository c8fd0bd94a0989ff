/*
 * Hooks the WebView's scroll callback and passes every scroll to one listener. Before that, it
 * tests the scroll position against the scaled page height and reports reaching the end or the
 * top.
 */
package cn.melvirio.garmerix.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports every scroll, and also when the scroll reaches the top or the end of the page.
 */
public class ScrollWebView extends WebView {

    private OnScrollChangeListener mOnScrollChangeListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // The content height is in CSS px; scaled to view px it is compared with the scrolled end.
        float contentHeight = getContentHeight() * getScale();
        // Being within 1 px of the end counts as the end, which absorbs rounding in the scaled
        // float height. A page shorter than the view reports onPageEnd at scroll 0 instead of
        // onPageTop.
        if (contentHeight - (getHeight() + getScrollY()) <= 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        }
        // This runs after the edge callbacks, for every change, whether or not an edge was
        // reported.
        mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
