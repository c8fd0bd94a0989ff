/*
 * Shows one of three HTML pages in a WebView, chosen by the integer "type" extra: 0 is a message
 * looked up by the "id" extra, and 1 and 2 are fixed pages that need no id. initIntent must run
 * before initTitlebar and initData, because both switch on the type it reads. initData starts one
 * presenter request for that type. setWebContents, the WebContentsView callback, turns the
 * returned WebContents into HTML and loads it.
 */
package cn.melvirio.garmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.WebContents;
import cn.melvirio.garmerix.presenter.WebContentsPresenter;
import cn.melvirio.garmerix.view.WebContentsView;

public class WebViewActivity extends BaseActivity<WebContentsPresenter> implements
        WebContentsView {

    /**
     * Only 0, 1 and 2 are handled; any other value leaves the title unset and sends no request.
     */
    private int type;
    private String id;

    private WebView webView;

    @Override
    public void initIntent(Intent intent) {
        // If the extra is missing, the type defaults to 0, so the message detail is requested with
        // a possibly null id.
        type = intent.getIntExtra("type", 0);
        id = intent.getStringExtra("id");
    }

    @Override
    public BaseTitlebar initTitlebar() {
        DefaultTitlebar.Builder titlebar = new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white);
        switch (type) {
            case 0:
                titlebar.setTitle("消息详情");
                break;
            case 1:
                titlebar.setTitle("用户协议");
                break;
            case 2:
                titlebar.setTitle("帮助中心");
                break;
        }
        return titlebar.create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        webView = new WebView(mActivity);
        AtyUtils.cancelLongClick(webView);
        setContent(webView);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public WebContentsPresenter initPresenter() {
        return new WebContentsPresenter();
    }

    @Override
    public void onAttachView() {
        // Attaches this activity as the view, so the presenter can hand content back through
        // setWebContents.
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        switch (type) {
            case 0:
                mPresenter.getSystemMessageDetails(id);
                break;
            case 1:
                mPresenter.getUserAgreement();
                break;
            case 2:
                mPresenter.getHelpAgreement();
                break;
        }
    }

    @Override
    public void setWebContents(WebContents data) {
        // Null data is ignored, so the WebView keeps whatever it showed before, which is blank on
        // first load.
        if (data != null) {
            String Contents = "";
            switch (type) {
                // Message details get a header placed above the body: the title in black at font
                // size 5, then AddTime in grey at size 2.
                case 0:
                    String start = "<div><font color='#000000' size='5'>" + data.Title + "</font></div><p></p><" +
                            "div><span><font color='#aaaaaa' size='2'>" + data.AddTime + "</font></span></div><p></p>";
                    Contents = start + data.Contents;
                    break;
                case 1:
                    Contents = data.Contents;
                    break;
                case 2:
                    Contents = data.Contents;
                    break;
            }
            // The style block scales wide images down to the page width, keeping their aspect
            // ratio; the wrapping div adds an 8px side margin.
            webView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 8px;\">" + Contents, "text/html", "UTF-8", null);
        }
    }
}
