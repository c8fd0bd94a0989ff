/*
 * Shows the HTML text passed in the intent extra data on a web view, with a back button that
 * finishes the screen. initView finds the views, and doDoes then loads the text, so the web view
 * field is set before it is used.
 */
package cn.melvirio.garmerix.activity;

import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * Shows the HTML text passed in the extra "data" (e.g. the help centre); it has no presenter.
 */
@Route(path = "/web/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    private WebView web_view;

    @Override
    protected void initView(FrameLayout viewContent) {
        web_view = viewContent.findViewById(R.id.web_view);
        // The back button only closes the screen; it does not step back through pages inside the
        // web view.
        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_view_data;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void doDoes() {
        String data = getIntent().getStringExtra("data");
        // A null base URL and text/html with utf-8 render the string as a page, and a missing
        // extra shows an empty page instead of passing null.
        web_view.loadDataWithBaseURL(null, data == null ? "" : data, "text/html", "utf-8", null);
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
