/*
 * Shows one defense-education article fetched by the Intent id. The presenter loads it, and
 * setDefenseEduDetails fills the avatar, the title and the formatted time, renders the HTML body
 * in a WebView and shows the address. Tapping the address opens a map-choice dialog with the
 * record's coordinates and address. There is no login check, collect handling or bus subscription
 * on this page.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.DefenseEduDetails;
import cn.melvirio.garmerix.dialog.ChooseMapDialog;
import cn.melvirio.garmerix.presenter.DefenseEduDetailsPresenter;
import cn.melvirio.garmerix.view.DefenseEduDetailsView;

//国防教育 详情
public class DefenseEduDetailsActivity extends BaseActivity<DefenseEduDetailsPresenter>//
        implements DefenseEduDetailsView {

    private String id;// 详情id
    private ImageView iv_defense_avatar;
    private TextView tv_defense_name, tv_defense_time;
    private WebView mWebView;
    private TextView tv_news_location;
    private LinearLayout ll_bottom;
    private TextView tv_news_phone;

    /**
     * Null until a load succeeds; the address listener reads this field when it is tapped.
     */
    private DefenseEduDetails dataBean;// 详情

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            // finish() only schedules the close and does not end this call early.
            finish();
        }
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)//
                .setTitle("详情").setLineHeight(0)//
                .setBackImage(R.drawable.back_white)//
                .create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_defense_edu_details);
    }

    @Override
    public void initView() {
        super.initView();
        iv_defense_avatar = (ImageView) findViewById(R.id.iv_defense_avatar);
        tv_defense_name = (TextView) findViewById(R.id.tv_defense_name);
        tv_defense_time = (TextView) findViewById(R.id.tv_defense_time);
        mWebView = (WebView) findViewById(R.id.mWebView);
        // The hardware layer is set before any content loads and set again in onPageFinished.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The client reapplies the hardware layer and the long-click cancel after each page
        // finishes loading, including every reload of the article.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                AtyUtils.cancelLongClick(mWebView);
            }
        });
        AtyUtils.cancelLongClick(mWebView);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_news_location = (TextView) findViewById(R.id.tv_news_location);
        tv_news_phone = (TextView) findViewById(R.id.tv_news_phone);
    }

    @Override
    public DefenseEduDetailsPresenter initPresenter() {
        return new DefenseEduDetailsPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getDefenseEduDetails(id);
    }

    @Override
    public void setDefenseEduDetails(DefenseEduDetails data) {
        dataBean = data;
        if (dataBean != null) {
            // default_avatar is passed along with the logo URL; a null logo becomes the text
            // "null" through the empty-string append.
            MyApplication.imageLoader.loadImage(dataBean.logo + "", iv_defense_avatar, R.drawable.default_avatar);
            tv_defense_name.setText(dataBean.title);
            // The raw creatTime goes through AtyUtils.getFormatData before display.
            tv_defense_time.setText(AtyUtils.getFormatData(dataBean.creatTime));
            // The style block caps images at the container width with proportional height, so a
            // 1200px-wide picture shrinks to fit the screen. The content sits in a div with 8px
            // side margins and is loaded as UTF-8 HTML with a null history URL.
            mWebView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 8px;\">" + dataBean.content, "text/html", "UTF-8", null);
            tv_news_location.setText(dataBean.address);
            // A new listener is set on every load; it reads dataBean when tapped, so it uses the
            // coordinates of the most recently loaded record.
            tv_news_location.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A new dialog is created on every tap.
                    new ChooseMapDialog(mActivity).showChooseMapDialog(// 选择导航地图
                            dataBean.latitude, dataBean.longitude, dataBean.address);
                }
            });
        }
    }
}
