/*
 * Shows a web page in an AgentWeb container, loaded from the launching intent's "url" extra, under
 * a red header with pull-to-refresh that reloads the page. doDoes uses web_layout and refresh, so
 * initView must have bound them first. The key, pause, resume and destroy overrides all forward to
 * the single mAgentWeb built in doDoes, so they assume doDoes has already run.
 */
package cn.melvirio.garmerix.competition;

import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.R;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/*个人排行*/
public class PersonalRankActivity extends BaseActivity implements OnRefreshListener {

    private LinearLayout web_layout;
    private SmartRefreshLayout refresh;
    private AgentWeb mAgentWeb;
    private RelativeLayout relat_m;

    @Override
    protected void initView(FrameLayout viewContent) {
        web_layout = viewContent.findViewById(R.id.web_layout);
        refresh = viewContent.findViewById(R.id.refresh);

        relat_m = viewContent.findViewById(R.id.relat_m);

        // Overrides whatever background the layout gives this header bar; Color.parseColor takes
        // the #RRGGBB form used here.
        relat_m.setBackgroundColor(Color.parseColor("#E22B1C"));

        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.rersonal_rank_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        /*[解决软键盘底部输入法显示后 遮挡当前页面的问题]*/

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparency)
                .navigationBarEnable(false)
                .init();


        refresh.setOnRefreshListener(this);

        // A plain WebView is handed to AgentWeb, which places it in web_layout filling both width
        // and height, adds its default progress indicator and then loads getUrl().
        WebView webView = new WebView(this);

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(web_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebView(webView)
                .createAgentWeb()
                .ready()
                .go(getUrl());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleKeyEvent returns true when AgentWeb consumed the key, such as a back press it can
        // take as page history navigation; only otherwise does the activity's own handling run.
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
        // super.onDestroy runs first here, while pause and resume call the web lifecycle before
        // super.
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    public String getUrl() {
        // getStringExtra yields null when the intent carries no "url" extra.
        return getIntent().getStringExtra("url");
    }


    @Override
    protected RxMvpPresenter createPresenter() {
        // No presenter is created, so this screen must not touch mPresenter.
        return null;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner is closed after a fixed 1000 ms on a Handler bound to the calling thread's
        // looper, whether or not the reload has finished.
        mAgentWeb.getUrlLoader().reload();
        new Handler().postDelayed(() -> {
            refreshLayout.finishRefresh(true);
        }, 1000);

    }

}
