/*
 * Hosts a web page in an AgentWeb view and lets the page start sharing. The URL comes from the url
 * intent extra, and after loading, an AndroidInterface is exposed to page scripts as android. A
 * share request from the page stores the ID and opens the share menu. The chosen option is sent
 * with that ID to HttpRequestProxy, and its OnShare callback hands the returned title, link, logo
 * and synopsis to ShareService.
 */
package cn.melvirio.garmerix;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.melvirio.garmerix.competition.AndroidInterface;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.http.HttpRequestProxy;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.just.agentweb.AgentWeb;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class WebActivity extends BaseActivity implements AndroidInterface.AndroidInterfaceItem, ShareMenu.OnitemShareType, HttpRequestProxy.OnShare {

    private LinearLayout layout;
    private AgentWeb mAgentWeb;
    private String shareID;
    /**
     * Stays -1 until an option is picked in the share menu; OnShare ignores results while it is
     * still -1.
     */
    private int share_position = -1;


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView(FrameLayout viewContent) {
        layout = viewContent.findViewById(R.id.weblayout);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> {
            // back() steps through the page history and returns false when there is none, which
            // closes the activity; with no page loaded the activity closes directly.
            if (mAgentWeb != null) {
                boolean back = mAgentWeb.back();
                if (!back) {
                    finish();
                }
            } else {
                finish();
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.web_activity;
    }

    @Override
    protected void initInjector() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void doDoes() {
        String url = getIntent().getStringExtra("url");
        Log.i("doDoes", "doDoes: " + url);
        // An empty or missing URL leaves mAgentWeb null, so no page loads and no script interface
        // is added.
        if (!TextUtils.isEmpty(url)) {

            mAgentWeb = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                    //使用默认进度条
                    .useDefaultIndicator()
                    //创建AgentWeb
                    .createAgentWeb()
                    //设置 WebSettings->go(URL)使用辅助方法
                    .ready()
                    .go(url);
        }
        if (mAgentWeb != null) {
            AndroidInterface androidInterface = new AndroidInterface(mAgentWeb, this, "");
            mAgentWeb.getJsInterfaceHolder()
                    .addJavaObject("android", androidInterface);
        }



    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onItemShare(String ID) {
        shareID = ID;
        ShareMenu.getInstance().showMenuBottom(this, layout, 1, this);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        share_position = position;
        // The option index and the ID stored by onItemShare are sent together with the fixed value
        // 41; the reply arrives in OnShare.
        HttpRequestProxy.getInstance().share(position, "41", shareID, this);

    }

    @Override
    public void OnShare(ShareInfoEvent explainEvent) {
        if (share_position != -1) {
            ShareInfoEvent.DataBean data = explainEvent.getData();
            ShareService.sharePup(this, data.getTitle(), share_position, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }

    }

}
