/*
 * Runs a register flow, or a bind flow when arguments are present. The user requests an SMS code,
 * then fills in phone, password and code, and RegisterPresenter registers them together with an
 * optional ShareEvent. On registerSuccess the fragment asks the presenter for user info.
 * onUserInfo then toasts which flow finished, routes to the real-name screen when needed and
 * closes the activity. countDown drives the code button's label, and onDestroyView lets the
 * presenter clean up first.
 */
package com.example.usermodule.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.usermodule.R;
import com.example.usermodule.component.DaggerRegisterComponent;
import cn.melvirio.garmerix.entity.UserInfoEvent;
import com.example.usermodule.presenter.RegisterPresenter;
import com.example.usermodule.view.RegisterView;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.Utils.LogUtils;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.entity.ExplainEvent;
import com.garmeRix.baselibrary.service.HeaderService;

import javax.inject.Inject;

public class RegisterFragment extends BaseFragment<RegisterPresenter, RegisterView> implements RegisterView {
    @Inject
    RegisterPresenter mPresenter;
    private TextView tvTitle, tvVerifyCode, tvRegister;
    private EditText etPhone, etVerifyCode, password;
    @Inject
    HeaderService service;
    /**
     * Stays null unless the arguments carry a "ShareEvent" entry. It is passed unchanged to
     * register, so the plain register flow hands the presenter null.
     */
    private ShareEvent shareEvent;

    @Override
    public int LayoutView() {
        return R.layout.register_layout_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RegisterPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView(View view) {
        tvVerifyCode = view.findViewById(R.id.tv_verify_code);
        etVerifyCode = view.findViewById(R.id.et_verify_code);
        tvRegister = view.findViewById(R.id.tv_register);
        password = view.findViewById(R.id.et_password);
        etPhone = view.findViewById(R.id.et_phone);
        tvTitle = view.findViewById(R.id.textView);

        view.findViewById(R.id.ib_back).setOnClickListener(view1 ->
                activity.onBackPressed()
        );
        // Fetches agreement content with argument "1" through the shared request proxy. The
        // callback then opens the web view route with the returned content as the "data" extra.
        view.findViewById(R.id.user_agreement).setOnClickListener((view2 -> {
            HttpRequestProxy
                    .getInstance().requestAgreement("1"
                    , (ExplainEvent explainEvent) -> ARouter.getInstance().build("/web/WebViewActivity")
                            .withString("data",explainEvent.getData().getContent()).navigation());
        }));
    }

    @Override
    protected void doDoes() {
        Bundle arguments = getArguments();
        // Any non-null arguments bundle switches the screen to bind mode by retitling it, even one
        // without a ShareEvent. onUserInfo later reads this title back to choose its toast.
        if (arguments != null) {
            shareEvent = (ShareEvent) arguments.getSerializable("ShareEvent");
            tvTitle.setText(getString(R.string.register_bind_user));
            tvRegister.setText(getString(R.string.register_bind));
        }

        // Only the text colour changes here. The button stays disabled until countDown receives
        // -1.
        tvVerifyCode.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                toast("请输入手机号码");
            } else {
                tvVerifyCode.setTextColor(getResources().getColor(R.color.Acolor));
                mPresenter.getVerifyCode(etPhone.getText().toString());
                tvVerifyCode.setEnabled(false);
            }
        });

        // Fields are checked in the order phone, password, code, so only the first empty one is
        // reported. The values are read again when they are sent.
        tvRegister.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                toast("请输入手机号码");
            } else if (TextUtils.isEmpty(password.getText().toString())) {
                toast("请输入密码");
            } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                toast("请输入验证码");
            } else {
                mPresenter.register(etPhone.getText().toString(), password.getText().toString(), etVerifyCode.getText().toString(), shareEvent);
            }
        });

    }

    @Override
    protected void initInjector() {
        DaggerRegisterComponent.builder()
                .applicationComponent(IApplication.getsAppComponent())
                .build()
                .inject(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void countDown(int time) {
        LogUtils.d("countDown" + time);


        // -1 ends the countdown, restoring blue text and the original label. Otherwise, for
        // example, 30 shows "30s后 重新获取验证码".
        if (time == -1) {
            tvVerifyCode.setEnabled(true);
            tvVerifyCode.setTextColor(getResources().getColor(R.color.text_color_blue));
            tvVerifyCode.setText(getString(R.string.register_verify_get));
        } else {
            tvVerifyCode.setText(
                    time + "s后 重新获取验证码");
        }
    }

    //清除占用资源
    @Override
    public void onDestroyView() {
        // Presenter cleanup runs before super.onDestroyView, while this fragment's views are still
        // in place.
        mPresenter.setDisposable();
        super.onDestroyView();
    }

    @Override
    public void getVerifyFailure(String mes) {
        toast(mes);
    }

    @Override
    public void registerFailure(String mes) {
        toast(mes);
    }

    @Override
    public void registerSuccess() {
        // Registering alone does not close the screen. The user-info request that follows decides
        // the toast and the next route in onUserInfo.
        mPresenter.getUserInfo();
    }

    @Override
    public void onUserInfo(UserInfoEvent userInfoEventResponse) {
        String string = tvTitle.getText().toString();
        // Bind and register are told apart by comparing the title text set in doDoes. Changing
        // that string resource or the title logic changes which toast appears.
        if (string.equals(getString(R.string.register_bind_user))) {
            toast("绑定成功");
        } else {
            toast("注册成功");
        }
        UserInfoEvent.DataBean data = userInfoEventResponse.getData();
        boolean realName = data.isRealName();
        //判断用户是否通过实名认证
        if (TextUtils.isEmpty(data.getRealnameStatus()) && !realName) {
            ARouter.getInstance().build("/card/RealNameActivity").withBoolean("isRegister", true).navigation();
        }
        // The host activity is finished in both cases, after any route call.
        _mActivity.finish();
    }
}
