/*
 * Loads the intent's "url" extra into an AgentWeb-hosted ScrollWebView and fades a header bar and
 * its white title in as the page scrolls down. doDoes builds the web container, wires
 * pull-to-refresh with load-more turned off, starts the header fully transparent and registers an
 * AndroidInterface object under the JavaScript name "android" so page scripts can call into it.
 * The scroll listener turns the vertical offset into one alpha value applied to both the bar
 * background and the title colour. Back-key, lifecycle and refresh callbacks all act on the single
 * mAgentWeb created in doDoes.
 */
package cn.melvirio.garmerix.competition;

import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.widget.layout.ScrollWebView;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class RankTopActivity extends BaseActivity implements OnRefreshListener {
    private LinearLayout web_layout;
    private AgentWeb mAgentWeb;
    private SmartRefreshLayout refresh;
    private RelativeLayout line_bg;
    private ImageView ibBack;
    private TextView tv_rank_title;

    @Override
    protected void initView(FrameLayout viewContent) {

        web_layout = viewContent.findViewById(R.id.web_layout);
        line_bg = viewContent.findViewById(R.id.line_bg);
        refresh = viewContent.findViewById(R.id.refresh);

        /*标题*/
        tv_rank_title = viewContent.findViewById(R.id.tv_rank_title);

         /*返回*/
        ibBack = viewContent.findViewById(R.id.ib_back);

        ibBack.setOnClickListener(view -> finish());
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.rank_top_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

       /*[解决软键盘底部输入法显示后 遮挡当前页面的问题]*/

        ImmersionBar.with(this).
                keyboardEnable(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparency)
                .navigationBarEnable(false)
                .init();

        // ScrollWebView is used instead of a plain WebView because its scroll callbacks drive the
        // header fade below.
        ScrollWebView webView = new ScrollWebView(this);

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(web_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebView(webView)
                .createAgentWeb()
                .ready()
                .go(getUrl());

        refresh.setOnRefreshListener(this);
        // Only pull-to-refresh is wanted; the page itself handles any further content.
        refresh.setEnableLoadMore(false);

        // Start fully transparent so the header matches the t <= 100 state before any scroll event
        // arrives.
        line_bg.getBackground().setAlpha(0);
        tv_rank_title.setTextColor(Color.argb(0, 255, 255, 255));

        webView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                // Title bar fades in between 100 and 400 px of scroll
                if (t <= 100) {
                    line_bg.getBackground().setAlpha(0);
                    tv_rank_title.setTextColor(Color.argb(0, 255, 255, 255));
                } else if (t <= 400) {
                    Log.i("onScrollChanged", "onScrollChanged: ---00---" + (t / 400f) * 255);
                    // Alpha is t/400 of 255, so it does not rise from zero: t=101 gives 64, t=200
                    // gives 127 and t=400 gives 255, with the title text using the same value.
                    line_bg.getBackground().setAlpha((int) ((t / 400f) * 255));
                    tv_rank_title.setTextColor(Color.argb((int) ((t / 400f) * 255), 255, 255, 255));

                } else {
                    // Past 400 px both stay fully opaque, so further scrolling changes nothing.
                    line_bg.getBackground().setAlpha(255);
                    tv_rank_title.setTextColor(Color.argb(255, 255, 255, 255));
                }

            }
        });

        if (mAgentWeb != null) {
            // Scripts in the page reach the AndroidInterface methods through the global name
            // "android"; the object gets both the AgentWeb and this activity.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this));
        }

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        // No presenter is created, so this screen must not touch mPresenter.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Lets AgentWeb consume the key first, such as a back press it can take as page history
        // navigation, before the activity's default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Web lifecycle teardown follows super.onDestroy, whereas pause and resume call the web
        // lifecycle before super.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    public String getUrl() {
        // getStringExtra yields null when the intent carries no "url" extra.
        return getIntent().getStringExtra("url");
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Unlike the personal rank screen, AgentWeb's cached web content is dropped before
        // reloading; the spinner then closes after a fixed 1000 ms regardless of load progress.
        mAgentWeb.clearWebCache();
        mAgentWeb.getUrlLoader().reload();
        new Handler().postDelayed(() -> {
            refreshLayout.finishRefresh(true);
        }, 1000);
    }


}
