/*
 * Shows one news-style item fetched by the intent's type and id, rendering it into a WebView with
 * an optional video player and an optional bottom bar of panorama, location and phone entries. The
 * presenter loads the item and hands it to setNewsDetails, where type picks the layout: 9 shows
 * either the VR page or an HTML body plus the full bottom bar, 10 shows the normal HTML body plus
 * location and phone, and any other type shows the HTML body with a video when present. For types
 * 1, 5, 8, 9, 10 and 12 the title bar gets a collect toggle whose icon follows dataBean.hasCollect
 * after each load and after addCollectSuccess. dataBean is the shared state: the toggle and the
 * clicks do nothing until it is loaded, and a LoginEvent reloads it.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.activity.AfActivity;
import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.garmerix.widget.ConfirmHintDialogListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.VrWebViewActivity;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseVideoActivity;
import cn.melvirio.garmerix.bean.NewsDetails;
import cn.melvirio.garmerix.dialog.ChooseMapDialog;
import cn.melvirio.garmerix.event.CollectEvent;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.ui.presenter.NewsDetailsPresenter;
import cn.melvirio.garmerix.ui.view.NewsDetailsView;
import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.otto.Subscribe;

import zm.bus.event.BusProvider;

// 新闻详情
public class NewsDetailsActivity extends BaseVideoActivity<NewsDetailsPresenter> implements NewsDetailsView, View.OnClickListener {


    /**
     * Drives both the title bar menu and the rendering branch; a missing extra gives 0, which
     * takes the generic branch without a collect menu.
     */
    private int type;
    private String id;

    private RelativeLayout rl_video;
    private JZVideoPlayerStandard videoPlayer;

    private WebView mWebView;
    private LinearLayout ll_bottom;
    private TextView tv_content;
    private TextView tv_news_location;
    private TextView tv_news_phone;

    /**
     * Stays null until setNewsDetails gets a non-null item; the collect toggle and onClick check
     * it before use.
     */
    private NewsDetails dataBean;

    @Override
    public void initIntent(Intent intent) {
        type = intent.getIntExtra("type", 0);
        id = intent.getStringExtra("id");
        // Every request needs the id, so an empty or missing one closes the screen.
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    public BaseTitlebar initTitlebar() {
        DefaultTitlebar.Builder builder = new DefaultTitlebar.Builder(this)
                .setBackImage(R.drawable.back_white)
                .setTitle("详情")
                .setLineHeight(0);
        // Only these types get the collect menu, so type 3 shows a plain title bar. The same set
        // guards the icon update in setNewsDetails, which casts titlebar and touches iv_menu, so
        // both lists must change together.
        if (type == 1 || type == 5 || type == 8 || type == 9 || type == 10 || type == 12) {
            builder.setMenuImage(R.drawable.ic_collect_normal).setMenuListener(new BaseTitlebar.OnClickMenuListener() {
                @Override
                public void onClickMenu(View v) {
                    if (isLogin()) {
                        if (dataBean != null) {
                            // The last argument is the wanted new state: hasCollect "1" sends
                            // false to remove, and any other value, null included, sends true to
                            // add.
                            mPresenter.addCollect(type, dataBean.id, !TextUtils.equals(dataBean.hasCollect, "1"));
                        }
                    } else {
                        toLoginActivity();
                    }
                }
            });
        }
        return builder.create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_news_details);
    }

    @Override
    public void initView() {
        super.initView();
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        // Hidden by default; only an item with hasVideo "1" in the non-type-9 branch makes it
        // visible.
        rl_video.setVisibility(View.GONE);
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);
        mWebView = (WebView) findViewById(R.id.mWebView);
        AtyUtils.cancelLongClick(mWebView);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_news_location = (TextView) findViewById(R.id.tv_news_location);
        tv_news_phone = (TextView) findViewById(R.id.tv_news_phone);

        // All three share onClick, which dispatches on the view id.
        tv_content.setOnClickListener(this);
        tv_news_location.setOnClickListener(this);
        tv_news_phone.setOnClickListener(this);
    }

    @Override
    public NewsDetailsPresenter initPresenter() {
        return new NewsDetailsPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        // Also rerun by updateLoginEvent, so per-user fields such as hasCollect are fetched again
        // after login.
        mPresenter.getNewsDetails(type, id);
    }

    @Override
    public void setNewsDetails(NewsDetails data) {
        // A null item is stored too, which clears the previous one so the toggle and clicks stop
        // acting; nothing is redrawn in that case.
        this.dataBean = data;

        if (this.dataBean != null) {
            if (type == 9) {
                // For type 9 with isVr "1" the WebView loads vrUrl directly and tv_content is
                // shown as the panorama entry; otherwise the HTML body is built with a header of
                // title and publish time and tv_content is hidden.
                if (TextUtils.equals(dataBean.isVr, "1")) {
                    mWebView.loadUrl(dataBean.vrUrl);
                    tv_content.setVisibility(View.VISIBLE);
                } else {
                    tv_content.setVisibility(View.GONE);
                    String Contents = getStartContents(dataBean.title, "发布时间：" + AtyUtils.getFormatData(dataBean.creatTime), "", "");
                    Contents += dataBean.content;
                    // The style prefix caps images at the page width with proportional height, and
                    // the div adds an 8px side margin around the header and body.
                    mWebView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 8px;\">" + Contents, "text/html", "UTF-8", null);
                }
                ll_bottom.setVisibility(View.VISIBLE);
                tv_content.setText("720°全景：" + dataBean.title);
                tv_news_location.setText("位置：" + dataBean.address);
                tv_news_phone.setText("电话：" + dataBean.tel);
            } else {
                if (TextUtils.equals(dataBean.hasVideo, "1")) {
                    // Appending "" turns a null field into the text "null" rather than passing
                    // null to the loader or player.
                    MyApplication.imageLoader.loadImage(dataBean.videoImg + "", videoPlayer.thumbImageView);
                    videoPlayer.setUp(initPath(dataBean.videoUrl + ""), 0, "");
                    rl_video.setVisibility(View.VISIBLE);
                }
                // The generic header uses the source site name, formatted time and writer, whereas
                // type 9 puts the time text in the source slot and leaves time and author empty.
                String Contents = getStartContents(dataBean.title, dataBean.webName, AtyUtils.getFormatData(dataBean.creatTime), dataBean.writer);
                Contents += dataBean.content;
                mWebView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 8px;\">" + Contents, "text/html", "UTF-8", null);
                // Type 10 keeps the normal HTML body but also shows the location and phone bar;
                // tv_content keeps its layout visibility here.
                if (type == 10) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    tv_news_location.setText("位置：" + dataBean.address);
                    tv_news_phone.setText("电话：" + dataBean.tel);
                }
            }
            // Sets the icon from the server's hasCollect after every load, so a reload after login
            // shows the user's real state.
            if (type == 1 || type == 5 || type == 8 || type == 9 || type == 10 || type == 12) {
                ((DefaultTitlebar) titlebar).iv_menu.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
            }
        }
    }

    /**
     * Builds the header HTML: a 20px dark title block, an empty paragraph, then a 12px gray line
     * with source, time with 12px margins on both sides, and author floated right, then another
     * empty paragraph. Arguments are inserted unchanged, so an empty string gives an empty font
     * element; for example type 9 passes empty time and author.
     */
    public static String getStartContents(String title, String source, String add_time, String author) {
        int margin = 12;
        int titleSize = 20;
        int timeSize = 12;
        StringBuffer sb = new StringBuffer();
        sb.append("<div style='color: #333;font-size:" + titleSize + "px'>");
        sb.append("<font style='display: inline-block;'>" + title + "</font>");
        sb.append("</div><p></p>");
        sb.append("<div style='color: #aaa;font-size:" + timeSize + "px'>");
        sb.append("<font style='display: inline-block;'>" + source + "</font>");
        sb.append("<font style='display: inline-block;margin-left: " + margin + "px;margin-right: " + margin + "px;'>" + add_time + "</font>");
        sb.append("<font style='float: right;'>" + author + "</font>");
        sb.append("</div><p></p>");
        return sb.toString();
    }

    @Override
    public void addCollectSuccess(String data_id, boolean isAdd) {
        if (dataBean != null) {
            // Posts code 1 for an add and 2 for a removal, with the item id and type, before
            // updating the local flag and icon from the same isAdd.
            BusProvider.getInstance().post(new CollectEvent(isAdd ? 1 : 2, data_id, type));
            dataBean.hasCollect = isAdd ? "1" : "0";
            ((DefaultTitlebar) titlebar).iv_menu.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before the item loads are ignored even for logged-out users; only after loading
        // does a missing login send the user to the login screen.
        if (dataBean != null) {
            if (isLogin()) {
                switch (v.getId()) {
                    case R.id.tv_content:// 查看VR全景
                        // Passes the loaded vrUrl to VrWebViewActivity.
                        startActivity(new Intent(mActivity, VrWebViewActivity.class).putExtra("vrUrl", dataBean.vrUrl));
                        break;
                    case R.id.tv_news_location:// 位置
                        // The map dialog gets the item's latitude, longitude and address as
                        // loaded.
                        new ChooseMapDialog(mActivity).showChooseMapDialog(dataBean.latitude, dataBean.longitude, dataBean.address);
                        break;
                    case R.id.tv_news_phone:// 电话
                        // Shows a cancel/call dialog with the number; the call starts only from
                        // the confirm button.
                        new DefaultHintDialog(mActivity).showHintDialog2("取消", "拨打", "联系电话", dataBean.tel, new ConfirmHintDialogListener() {

                            @Override
                            public void clickConfirmButton() {
                                AtyUtils.callPhone((AfActivity) mActivity, dataBean.tel);
                            }
                        });

                        break;
                }
            } else {
                toLoginActivity();
            }
        }
    }

    /**
     * Reloads the item when a LoginEvent arrives so login-dependent fields are refreshed.
     */
    @Subscribe
    public void updateLoginEvent(LoginEvent event) {
        this.initData();
    }
}
