/*
 * Shows HTML detail content in a `WebView`, driven by the string `LiveData` of an activity-scoped
 * `BaseViewModel`. `initView` binds the `WebView` first; `doDoes` then observes the view model and
 * rebuilds the page on each emitted value. Any component of the same `FragmentActivity` that sets
 * that string updates this page.
 */
package cn.melvirio.garmerix.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.entity.BaseViewModel;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 公益回播 详情
 */
public class BenefitDetailsFragment extends BaseFragment {

    private WebView mWebView;

    public BenefitDetailsFragment() {
    }

    @Override
    public int LayoutView() {
        return R.layout.benefit_details;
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
    protected void initInjector() {

    }

    @Override
    protected void initView(View view) {
        mWebView = (WebView) view.findViewById(R.id.mWebView);
    }



    @Override
    protected void doDoes() {
        BaseViewModel viewModel = ViewModelProviders.of((FragmentActivity) activity).get(BaseViewModel.class);
        // Observed with this fragment as lifecycle owner, so values arrive only while it is
        // active; each value is logged and then loaded as a full page replacement.
        viewModel.getString().observe(this, (String s)-> {
            Log.i("FragmentActivity", "doDoes: "+s);
            String Contents= NewsDetailsActivity.getStartContents("","","","") +s;
            // Wraps the prefixed content in a style that scales images down to the view width and
            // in a div with a 0.8px margin, then loads it with an empty base URL.
            mWebView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style>" + "<div style=\"margin:" + 0.8 + "px;\">" + Contents, "text/html", "UTF-8", null);

        });
    }
}
