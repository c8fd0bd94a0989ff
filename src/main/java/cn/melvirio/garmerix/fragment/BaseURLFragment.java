/*
 * Shows an HTML fragment in a `WebView` and reloads it each time the shared `PracticeViewModel`
 * publishes a new `jieShao` string. `initView` must bind `mWebView` before `doDoes` registers the
 * observer that writes to it. The view model is taken from the host activity, so the host must be
 * a `FragmentActivity`, and other parts of that activity can push content here by setting the same
 * `LiveData`.
 */
package cn.melvirio.garmerix.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.entity.PracticeViewModel;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class BaseURLFragment extends BaseFragment {
    private WebView mWebView;

    public BaseURLFragment() {
    }


    @Override
    public int LayoutView() {
        return R.layout.base_url_fragment;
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
        mWebView = (WebView) view.findViewById(R.id.webview);
    }

    @Override
    protected void doDoes() {
        PracticeViewModel viewModel = ViewModelProviders.of((FragmentActivity) activity).get(PracticeViewModel.class);
        MutableLiveData<String> jieShao = viewModel.getJieShao();
        // The fragment is the lifecycle owner, so updates are delivered only while it is active
        // and the observer is removed when it is destroyed.
        jieShao.observe(this,  (String s)-> {
            String Contents= NewsDetailsActivity.getStartContents("","","","") +s;
        // Each update replaces the whole page: a style capping images at 100% width, an unclosed
        // div with a 0.8px margin, the prefix, then the new string, all loaded with an empty base
        // URL as UTF-8 HTML.
        mWebView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style>" + "<div style=\"margin:" + 0.8 + "px;\">" + Contents, "text/html", "UTF-8", null);

        });
    }


}
