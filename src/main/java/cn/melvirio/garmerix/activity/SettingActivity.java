/*
 * Drives the settings screen: initView binds the rows and sends every click to onClick, and doDoes
 * fills the version and cache-size labels and requests the support contact details. The attached
 * SignPresenter returns help-center content through getSignInAgreement, which opens it in a web
 * view. The contact response is kept in usEvent, which the customer-service row reads, so that row
 * does nothing until the request succeeds. The agreement rows open AgreementActivity, while cache
 * clearing, the logout confirmation and the about page are handled here.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.presenter.SignPresenter;
import cn.melvirio.garmerix.activity.me.view.SignView;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.ExplainEvent;
import cn.melvirio.garmerix.entity.Sgin;
import cn.melvirio.garmerix.entity.SginEvent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.second.bean.JyContactBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.sign.AgreementActivity;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.widget.dialog.ContactWayPop;

import com.lxj.xpopup.XPopup;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, SignView {


    /**
     * initView calls attachView on this field, so it has to be injected before initView runs.
     */
    @Inject
    SignPresenter presenter;
    private RelativeLayout rl_clear;
    private TextView tv_clear_cache;
    private RelativeLayout rl_update_version;
    private RelativeLayout rl_update_version2;
    private RelativeLayout rl_update_version3;
    private TextView tv_version;
    private TextView tv_help_center;
    private TextView tv_logout;
    private TextView tv_call_kf;
    private TextView tv_about_us;
    /**
     * Contact details from the server; null until the request in httpGetCall succeeds with code
     * 200.
     */
    private JyContactBean usEvent;

    @Override
    protected void initView(FrameLayout viewContent) {
        // Attaching this screen lets the presenter call back into getSignInAgreement and the other
        // SignView methods below.
        presenter.attachView(this);
        rl_clear = viewContent.findViewById(R.id.rl_clear);
        rl_clear.setOnClickListener(this);
        tv_clear_cache = viewContent.findViewById(R.id.tv_clear_cache);
        rl_update_version = viewContent.findViewById(R.id.rl_update_version);

        rl_update_version2 = viewContent.findViewById(R.id.rl_update_version2);
        rl_update_version3 = viewContent.findViewById(R.id.rl_update_version3);
        rl_update_version.setOnClickListener(this);
        rl_update_version2.setOnClickListener(this);
        rl_update_version3.setOnClickListener(this);
        tv_version = viewContent.findViewById(R.id.tv_version);
        tv_help_center = viewContent.findViewById(R.id.tv_help_center);
        tv_logout = viewContent.findViewById(R.id.tv_logout);
        tv_call_kf = viewContent.findViewById(R.id.tv_call_kf);
        tv_about_us = viewContent.findViewById(R.id.tv_about_us);

        tv_logout.setOnClickListener(this);
        tv_help_center.setOnClickListener(this);
        tv_call_kf.setOnClickListener(this);
        tv_about_us.setOnClickListener(this);


    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }


    /**
     * Builds the component on MainActivity's shared component and a new MyCentModule, then fills
     * presenter.
     */
    @Override
    protected void initInjector() {
        //注入
        DaggerMyCentComponent.builder()
                .myCentModule(new MyCentModule())
                .mainComponent(MainActivity.getComponent())
                .build()
                .inject(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void doDoes() {
        // The label is "V" followed by the app's version name.
        tv_version.setText("V" + AtyUtils.getVersionName(this));
        // If measuring the cache fails, the label keeps its layout text and the error is only
        // printed.
        try {
            tv_clear_cache.setText(AtyUtils.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpGetCall();
    }

    /**
     * Requests contact details with an empty parameter map. ProgressSubscriber hands the result to
     * onNextListener, and any code other than 200 shows an error toast while usEvent keeps its old
     * value.
     */
    private void httpGetCall() {

        SubscriberOnNextListener<BaseBean<JyContactBean>> onNextListener = baseBean -> {
            if (200 == baseBean.getCode()) {
                usEvent = baseBean.getData();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };

        Map<String, Object> map = new HashMap<>();
        HttpMethods.getInstance().contact(new ProgressSubscriber<BaseBean<JyContactBean>>(onNextListener, SettingActivity.this, false), map);
    }

    /**
     * No presenter is given to BaseActivity; the injected SignPresenter is attached by hand in
     * initView instead.
     */
    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The agreement rows open AgreementActivity, passing the page title and a configCode
            // through the intent.
            case R.id.rl_update_version2:
                Intent intent2 = new Intent(this, AgreementActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("configCode", "ZDSZ-YHXY");
                startActivity(intent2);
                break;
            case R.id.rl_update_version3:
                Intent intent22 = new Intent(this, AgreementActivity.class);
                intent22.putExtra("title", "隐私政策");
                intent22.putExtra("configCode", "ZDSZ-YHXY");
                startActivity(intent22);
                break;
            case R.id.rl_clear:
                clearAppCache();
                break;
            // The help text is fetched through the presenter and shown by getSignInAgreement when
            // it arrives.
            case R.id.tv_help_center:
                presenter.signInAgreement("ZDSZ-BZZX");
                break;

            case R.id.tv_logout:
                // Logout runs only after the user confirms, and exitApp(0) is then delayed by one
                // second through the logout view's handler.
                new XPopup.Builder(this).asConfirm("退出", "是否确定要退出登录?", () -> {
                    tv_logout.postDelayed(() -> {
                        exitApp(0);
                    }, 1000);
                }).show();
                break;
            case R.id.tv_call_kf:    //联系客服
                //联系方式尚未加载成功
                if (usEvent == null) {
                    break;
                }
                ContactWayPop contactWayPop = new ContactWayPop(this);
                contactWayPop.setEmial(usEvent.getMailbox());
                contactWayPop.setTel(usEvent.getPhoneNum());
                new XPopup.Builder(this).asCustom(contactWayPop).show();
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(this, AboutMeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Treats the cache as empty only when the size string reads exactly "0.0Byte"; any other text
     * counts as non-empty.
     */
    protected void clearAppCache() {
        try {

            String counts = AtyUtils.getTotalCacheSize(this);
            if (TextUtils.equals(counts, "0.0Byte")) {
                toast("已清除全部缓存");
            } else {

                // After clearing, the label and the image toast are updated only if the cache now
                // measures exactly "0.0Byte"; otherwise nothing is shown.
                AtyUtils.clearAllCache(this);
                String counts_end = AtyUtils.getTotalCacheSize(this);
                if (TextUtils.equals(counts_end, "0.0Byte")) {

                    tv_clear_cache.setText(AtyUtils.getTotalCacheSize(this));
                    // A centred toast showing an image view replaces the usual text toast.
                    Toast toast = Toast.makeText(this, "清除成功啦！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    ImageView iv_code_project = new ImageView(this);
                    iv_code_project.setImageResource(R.mipmap.delete_cache);
                    toast.setView(iv_code_project);
                    toast.show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These SignView callbacks do nothing on this screen.
     */
    @Override
    public void signInAgreement(BaseEvent baseModel) {

    }

    @Override
    public void getSignDataSuccess(List<SginEvent.DataBeanX.DataBean> data) {

    }

    @Override
    public void hasSign(Sgin.DataBean data) {

    }

    @Override
    public void getSignInAgreement(ExplainEvent.DataBean data) {
        // Opens the web view with the returned content string under the "data" extra.
        startActivity(new Intent(this, WebViewActivity.class).putExtra("data", data.getContext()));

    }
}
