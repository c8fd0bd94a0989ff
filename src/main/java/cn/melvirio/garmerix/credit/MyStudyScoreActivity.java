/*
 * Shows the user's study-score level page: avatar, nickname, a horizontal row of medal levels and
 * an HTML introduction in a web view. initView looks up the views. doDoes adds a runtime-created
 * HtmlView to mLinear, asks the presenter for level data and sets up the medal list. The
 * presenter's reply arrives in OnScoreLevel, which fills the header, replaces the medal data and
 * loads the intro HTML. onDestroy clears cookies and dismantles the web view before the base class
 * teardown runs.
 */
package cn.melvirio.garmerix.credit;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.adapter.MedalAdapter;
import cn.melvirio.garmerix.credit.evnet.ScoreLevel;
import cn.melvirio.garmerix.credit.presenter.MyStudyScorePresenter;
import cn.melvirio.garmerix.credit.view.MyStudyScoreView;
import cn.melvirio.garmerix.widget.HtmlView;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyStudyScoreActivity extends BaseActivity<MyStudyScorePresenter,MyStudyScoreView>
        implements MyStudyScoreView {

    private LinearLayout mLinear;
    private HtmlView mWebview;
    private CircleImageView iv_head;//头像
    private TextView tv_name;//名字
    private RecyclerView rl_medal;
    private MedalAdapter adapter;
    /**
     * Backing list given to MedalAdapter; it starts empty, and the row is filled later through
     * setNewData rather than by adding to this list.
     */
    private List<ScoreLevel.DataBean.LevelsBean> datas;

    @Override
    protected void initView(FrameLayout viewContent) {
        mLinear =viewContent.findViewById(R.id.mLinear);
        tv_name =viewContent.findViewById(R.id.tv_name);
        iv_head = viewContent.findViewById(R.id.iv_head);
        rl_medal =viewContent.findViewById(R.id.rl_medal);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.study_score_layout;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // The web view exists only once this runs, and OnScoreLevel and onDestroy both use the
        // field.
        mWebview = new HtmlView(this);
        mLinear.addView(mWebview);
        mPresenter.Level();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the medal levels out as one sideways-scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_medal.setLayoutManager(linearLayoutManager);
        datas = new ArrayList<>();
        adapter = new MedalAdapter(datas);
        rl_medal.setAdapter(adapter);
    }

    @Override
    protected MyStudyScorePresenter createPresenter() {
        return new MyStudyScorePresenter();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onDestroy() {
        // Removes every cookie held by the app-wide CookieManager, not only this page's;
        // CookieSyncManager must be created before its getInstance can be called.
        CookieSyncManager.createInstance(this);
        CookieManager instance = CookieManager.getInstance();
        instance.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        mWebview.setWebChromeClient(null);
        mWebview.setWebViewClient(null);
        mWebview.getSettings().setJavaScriptEnabled(false);

        mWebview.clearCache(true);
        // The view is detached, blanked and its history cleared before destroy; the field is
        // nulled last so nothing touches a destroyed WebView.
        mLinear.removeView(mWebview);
        mWebview.loadDataWithBaseURL(null, "", "", "",null);
        mWebview.clearHistory();

        mWebview.removeAllViews();
        mWebview.destroy();
        mWebview.listImgSrc=null;
        mWebview = null;
        super.onDestroy();
    }


    @Override
    public void OnScoreLevel(ScoreLevel scoreLevel) {
        // The data bean is read without a null check, so the presenter must deliver a response
        // with data present.
        ScoreLevel.DataBean data = scoreLevel.getData();
        String avatar = data.getAvatar();
        //设置头像
        ImageLoader.load(avatar, iv_head);
        tv_name.setText(data.getNick());

        adapter.setNewData(data.getLevels());



        String introLevel = data.getIntroLevel();
        // The intro HTML is prefixed with a style that caps images at the view width with
        // proportional height, inside a div with a small margin.
        mWebview.loadDataWithBaseURL("",  "<style> img { max-width:100% ; height:auto;} </style>" +
                "<div style=\"margin:0.8px;\">"+introLevel, "text/html", "UTF-8", null);
    }
}
