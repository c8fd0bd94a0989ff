package cn.melvirio.garmerix.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseFragment;

/**
 * The warning is suppressed because of the constructors with arguments. Their values are kept only
 * in fields, so a fragment rebuilt by the system through the empty constructor has null data and
 * type 0.
 */
@SuppressLint("ValidFragment")
public class WebViewFragment extends BaseFragment {

    private String datas;
    /**
     * Stored but never read here.
     */
    private int type;

    private NestedScrollView scrollView;
    private WebView mWebView;

    public WebViewFragment() {
    }

    public WebViewFragment(String datas) {
        this.datas = datas;
    }

    public WebViewFragment(String datas, int type) {
        this.datas = datas;
        this.type = type;
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The WebView sits in a NestedScrollView, so it scrolls together with an enclosing
        // scrolling parent.
        scrollView = new NestedScrollView(mActivity);
        mWebView = new WebView(mActivity);
        AtyUtils.cancelLongClick(mWebView);
        scrollView.addView(mWebView);
        return scrollView;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // MyApplication.add is put before the HTML. If no data was passed, the string "null" is
        // appended.
        mWebView.loadDataWithBaseURL("", MyApplication.add + datas, "text/html",
                "UTF-8", null);
    }
}
