/*
 * Logs in with a phone number and SMS code through SmsLoginPresenter. One button requests a code;
 * the other sends phone and code to login, and loginSuccess finishes the host activity. A
 * TextWatcher on the code field enables the login button and swaps its background once the code
 * has at least three characters, and reverts both below that. countDown rewrites the code button
 * on each tick and re-enables it at -1. Failures arrive as messages and are shown as toasts.
 */
package com.example.usermodule.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.usermodule.R;
import com.example.usermodule.component.DaggerSmsLoginComponent;
import com.example.usermodule.presenter.SmsLoginPresenter;
import com.example.usermodule.view.SmsLoginView;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.entity.ExplainEvent;

import javax.inject.Inject;

public class SmsLoginFragment extends BaseFragment<SmsLoginPresenter, SmsLoginView> implements SmsLoginView {
    @Inject
    SmsLoginPresenter mPresenter;
    private EditText etPhone, etCode;
    private TextView tvVerifyCode, tvLogin;

    @Override
    public int LayoutView() {
        return R.layout.sms_login_layout;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected SmsLoginPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView(View view) {
        etPhone = view.findViewById(R.id.et_phone);
        etCode = view.findViewById(R.id.et_verify_code);
        tvVerifyCode = view.findViewById(R.id.tv_verify_code);
        tvLogin = view.findViewById(R.id.tv_login);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> activity.onBackPressed());

        // Same agreement lookup as on the register screen: argument "1", with the result opened in
        // the web view route as "data".
        view.findViewById(R.id.user_agreement).setOnClickListener((View v)->{
            HttpRequestProxy
                    .getInstance().requestAgreement("1"
                    , (ExplainEvent explainEvent) -> ARouter.getInstance().build("/web/WebViewActivity").withString("data",explainEvent.getData().getContent()).navigation());
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "12" keeps login disabled, "123" enables it, and deleting back to two
                // characters disables it again. The isEnabled checks keep the background from
                // being reset on every keystroke.
                if ( !TextUtils.isEmpty( s.toString() ) && s.length() >= 3 ) {
                    if (!tvLogin.isEnabled()){
                        tvLogin.setBackgroundResource(R.drawable.sure_spa_bg);
                        tvLogin.setEnabled(true);
                    }

                } else {

                    if (tvLogin.isEnabled()){
                        tvLogin.setEnabled(false);
                        tvLogin.setBackgroundResource(R.drawable.login_button_bg);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void doDoes() {
        // The watcher looks only at the code field, so the phone number is checked here before
        // login, and the code is checked again.
        tvLogin.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(etPhone.getText().toString()))
                toast("手机号码不能为空");
            else if (TextUtils.isEmpty(etCode.getText().toString()))
                toast("请输入验证码");
            else mPresenter.login(etPhone.getText().toString(), etCode.getText().toString());
        });
        // Only the text colour changes here. The button stays disabled until countDown receives
        // -1.
        tvVerifyCode.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(etPhone.getText().toString()))
                toast("手机号码不能未空");
            else {
                tvVerifyCode.setTextColor(getResources().getColor(R.color.Acolor));
                mPresenter.getVerifyCode(etPhone.getText().toString());
                tvVerifyCode.setEnabled(false);
            }
        });
    }


    @Override
    protected void initInjector() {
        DaggerSmsLoginComponent.builder()
                .applicationComponent(IApplication.getsAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void countDown(int time) {
        // -1 restores the blue text, the original label and the enabled state. Otherwise, for
        // example, 15 shows "15秒后获取".
        if (time == -1) {
            tvVerifyCode.setEnabled(true);
            tvVerifyCode.setTextColor(activity.getResources().getColor(R.color.text_color_blue));
            tvVerifyCode.setText(getString(R.string.register_verify_get));
        } else {
            tvVerifyCode.setText(
                    time + "秒后获取");
        }
    }

    @Override
    public void getVerifyFailure(String mes) {
        toast(mes);
    }

    @Override
    public void loginFailure(String mes) {
        toast(mes);
    }

    /**
     * Success does no navigation of its own; it only finishes the host activity.
     */
    @Override
    public void loginSuccess() {
        activity.finish();
    }
}
