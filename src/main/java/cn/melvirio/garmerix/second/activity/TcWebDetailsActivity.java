/*
 * Wraps the HTML fragment from the intent in a page whose viewport matches the device width and
 * whose CSS limits images to the page width, then loads it into the Tencent X5 WebView. Nothing is
 * fetched over the network by this class.
 */
package cn.melvirio.garmerix.second.activity;

import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows the HTML detail that a study banner carries (extra "detail").
 */
public class TcWebDetailsActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_tc_web_details;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        WebView web = viewContent.findViewById(R.id.web);
        // A missing extra gives an empty body rather than the text "null".
        String detail = getIntent().getStringExtra("detail");
        // With a null base URL, relative links and image paths in the detail have nothing to
        // resolve against; the text is read as UTF-8 HTML.
        web.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>"
                + (detail == null ? "" : detail) + "</body></html>", "text/html", "utf-8", null);
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
