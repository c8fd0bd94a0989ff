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
 * The warning is suppressed because of the constructors with arguments. The data is kept in the
 * arguments too, so a fragment rebuilt by the system through the empty constructor shows the same
 * page; the type is kept only in its field and comes back as 0.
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
        Bundle args = new Bundle();
        args.putString("datas", datas);
        setArguments(args);
    }

    public WebViewFragment(String datas, int type) {
        this(datas);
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
        if (getArguments() != null) {
            datas = getArguments().getString("datas", datas);
        }
        // MyApplication.add is put before the HTML. If no data was passed, the string "null" is
        // appended.
        mWebView.loadDataWithBaseURL("", MyApplication.add + datas, "text/html",
                "UTF-8", null);
    }
}
