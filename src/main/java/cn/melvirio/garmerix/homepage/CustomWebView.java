/*
 * A WebView subclass that adds no behaviour of its own: both constructors pass straight to
 * WebView, and the detail page loads article HTML into it.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that shows article bodies in the detail pages.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
