package cn.melvirio.garmerix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import cn.melvirio.garmerix.R;

import com.just.agentweb.AgentWebView;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * The lint warning is suppressed because the fragment takes its HTML through a constructor. The
 * HTML is kept in the arguments too, so a fragment the system recreates through the no-argument
 * constructor shows the same page.
 */
@SuppressLint("ValidFragment")
public class WebViewFragment extends BaseFragment {

    private String datas;
    private AgentWebView agentWebView;
    /**
     * Prepended CSS that shrinks images to the view width while keeping their aspect ratio.
     */
    public static String add="<style> img { max-width:100% ; height:auto;}  </style>";


    public WebViewFragment() {
    }

    public WebViewFragment(String data) {
        this.datas=data;
        Bundle args = new Bundle();
        args.putString("datas", data);
        setArguments(args);
    }

    @Override
    public int LayoutView() {
        return R.layout.webview_layout;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {

        agentWebView = view.findViewById(R.id.agentview);


    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        if (getArguments() != null) {
            datas = getArguments().getString("datas", datas);
        }

        // The empty base URL and null history URL mean the HTML is loaded as-is. The style block
        // must come before the body content so it applies to it.
        agentWebView.loadDataWithBaseURL("",add+datas,"text/html","UTF-8",null);
    }
}
