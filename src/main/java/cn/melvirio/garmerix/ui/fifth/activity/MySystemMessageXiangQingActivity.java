/*
 * Shows a system message in a WebView. The intent's id is sent to WebContentsPresenter, and the
 * returned WebContents is turned into HTML with a title header, time lines and the message body.
 * The WebView itself is the content view, with long clicks cancelled through AtyUtils.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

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

public class MySystemMessageXiangQingActivity extends BaseActivity<WebContentsPresenter> implements WebContentsView {
    private WebView webView;
    private String id;

    @Override
    public void initIntent(Intent intent) {
        // The message's id, as the system message list puts it in the intent.
        id = intent.getStringExtra("id");
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitle("消息详情").create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // Built in code rather than from a layout, so the WebView fills the whole content area.
        webView = new WebView(mActivity);
        AtyUtils.cancelLongClick(webView);
        setContent(webView);
    }

    @Override
    public void initData() {
        // A missing id is passed on as null; nothing here finishes the activity.
        mPresenter.getSystemMessageDetails(id);
    }

    @Override
    public WebContentsPresenter initPresenter() {
        return new WebContentsPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void setWebContents(WebContents data) {
        // A null result leaves the WebView blank.
        if (data != null)
        {
            // The header shows Title in larger black text and AddTime in small grey text above the
            // body.
            String start = "<div><font color='#000000' size='5'>" + data.Title + "</font></div><p></p><div><span><font color='#aaaaaa' size='2'>" + data.AddTime + "</font><font color='#aaaaaa' size='2'>" + data.AddTime + "</font><font color='#aaaaaa' size='2'>时间"+data.AddTime+"</font></span></div><p></p>";
            String Contents =  start+ data.Contents;

            // The style rule caps images at the page width and keeps their aspect ratio, and the
            // 8px side margin wraps both the header and the body.
            webView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 8px;\">" + Contents, "text/html", "UTF-8", null);
        }

    }
}
