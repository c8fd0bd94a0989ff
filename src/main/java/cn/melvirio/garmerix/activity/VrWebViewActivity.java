/*
 * Loads the page from the intent's vrUrl into an AgentWeb view placed inside the line container,
 * and shows a short "heat" label built from the intent's browseVolume. A missing or empty URL
 * closes the activity. There is no injection or presenter: initInjector is empty and
 * createPresenter returns null.
 */
package cn.melvirio.garmerix.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class VrWebViewActivity extends BaseActivity {

    private String url;
    private AgentWeb mAgentWeb;

    private RelativeLayout line;
    private TextView tv_heat;
    private int browseVolume;

    @Override
    protected void initView(FrameLayout viewContent) {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false).statusBarColor(R.color.transparency).navigationBarEnable(false).init();
        line = viewContent.findViewById(R.id.line);
        tv_heat = viewContent.findViewById(R.id.tv_heat);
        url = getIntent().getStringExtra("vrUrl");
        // Defaults to 0 when the intent has no count, which shows as "0".
        browseVolume = getIntent().getIntExtra("browseVolume", 0);
        if (TextUtils.isEmpty(url)) {
            finish();
        }

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.vr_webview_layout;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

        // AgentWeb builds the web view with its default progress bar, fills the container and
        // opens the URL.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);

        //热度
        String heat;
        // Up to 1000 is shown as is. 1001 to 9999 is divided by 1000 with the thousands suffix, so
        // 2500 gives "2.5千". 10000 and above is divided by 10000 with the ten-thousands suffix, so
        // 15000 gives "1.5万". Double concatenation keeps a trailing ".0", so 2000 gives "2.0千".
        if (browseVolume < 10000) {
            if (browseVolume > 1000) {
                double thousands = browseVolume / 1000.0;
                heat = thousands + "千";
            } else {
                heat = browseVolume + "";
            }
        } else {
            double tenThousands = browseVolume / 10000.0;
            heat = tenThousands + "万";
        }

        tv_heat.setText(heat);
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
