/*
 * Drives the password login screen and hands off to registration, password reset, SMS login and
 * third-party login. Dagger fills the presenter and status-bar helper in initInjector, initView
 * attaches the presenter and wires the views, and doDoes looks up the ShareFunction through
 * ARouter. A tap on login checks the fields and calls the presenter. The third-party buttons start
 * ThirdLogin with this fragment as callback, and shareloginSuccess forwards the result to the
 * presenter with the isWexin flag. The presenter answers through loginSuccess, which closes the
 * activity with a result code, or bindThirdLogin, which opens registration carrying the
 * third-party event.
 */
package com.example.usermodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.usermodule.component.DaggerLoginComponent;
import com.example.usermodule.fragment.PhoneFragment;
import com.example.usermodule.fragment.RegisterFragment;
import com.example.usermodule.fragment.SmsLoginFragment;
import com.example.usermodule.presenter.LoginPresenter;
import com.example.usermodule.view.LoginView;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.Interfaces.ShareEventInter;
import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.ShareFunction;
import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.entity.LoginMessage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment抽出base,mvp构建
 */
public class LoginFragment extends BaseFragment<LoginPresenter, LoginView> implements LoginView, View.OnClickListener,
        ShareEventInter {

    private ImageButton ibBack;
    private TextView tvLogin;
    private EditText etPhone;
    private EditText etPassWord;
    private TextView tvRegister;
    private View status_bar_view;
    private TextView forgetPassword;
    private TextView smsLogin;
    private ImageButton ibWexin;
    private ImageButton ibQQ;
    /**
     * Set by the WeChat and QQ buttons; thirdLogin reads it to choose wxOpenId or qqId.
     */
    private boolean isWexin = false;
    /**
     * Filled by initInjector; initView calls attachView on it at once, so injection has to happen
     * before initView or that call fails with a null reference.
     */
    @Inject
    LoginPresenter mPresenter;
    /**
     * Null until doDoes runs; the two third-party branches of onClick call it.
     */
    private ShareFunction shareFunction;
    @Inject
    StatusBarUtils barUtils;

    @Override
    public int LayoutView() {
        return R.layout.fragment_login;
    }

    @Override
    protected View getBarView() {
        return status_bar_view;
    }

    @Override
    protected LoginPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView(View view) {
        // Attaching lets the presenter call back into loginSuccess and bindThirdLogin through the
        // LoginView interface this fragment implements.
        mPresenter.attachView(this);

        barUtils.setStatusNoBarColor(_mActivity, true, R.color.transparency);
        ibBack = view.findViewById(R.id.ib_back);
        tvLogin = view.findViewById(R.id.tv_login);
        etPhone = view.findViewById(R.id.et_phone);
        etPassWord = view.findViewById(R.id.et_password);
        tvRegister = view.findViewById(R.id.tv_register);
        status_bar_view = view.findViewById(R.id.status_bar_view);
        forgetPassword = view.findViewById(R.id.forget_password);
        smsLogin = view.findViewById(R.id.tv_sms_login);
        ibWexin = view.findViewById(R.id.iv_wexin);
        ibQQ = view.findViewById(R.id.ib_qq);

        tvLogin.setOnClickListener(this);
        ibWexin.setOnClickListener(this);
        ibQQ.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        smsLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        // The button starts disabled and only the password watcher below enables it.
        tvLogin.setEnabled(false);

        etPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only password length gates the button: "ab" leaves it disabled, "abc" enables
                // it. The phone field is checked later in onClick. The isEnabled checks mean the
                // background is swapped only when the state actually flips, not on every
                // keystroke.
                if (TextUtils.isEmpty(s.toString()) || s.length() < 3) {
                    if (tvLogin.isEnabled() == true) {
                        tvLogin.setEnabled(false);
                        tvLogin.setBackgroundResource(R.drawable.login_button_bg);
                    }
                } else {
                    if (tvLogin.isEnabled() == false) {
                        tvLogin.setBackgroundResource(R.drawable.sure_spa_bg);
                        tvLogin.setEnabled(true);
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
        ibBack.setOnClickListener(v -> {
            activity.finish();
        });
        // Third-party login depends on this lookup; onClick uses shareFunction without a null
        // check.
        shareFunction = ARouter.getInstance().navigation(ShareFunction.class);
    }

    @Override
    protected void initInjector() {
        DaggerLoginComponent.builder()
                .applicationComponent(IApplication.getsAppComponent())
                .build().inject(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            // The keyboard is closed before validation, so it closes whether the tap ends in a
            // toast or a login request.
            List<View> views = new ArrayList<>();
            views.add(tvLogin);
            views.add(tvRegister);
            hideSoftKeyboard(views);
            // Phone is checked before password, so with both fields empty only the phone toast
            // appears and no request is sent.
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                toast(getString(R.string.login_toast_name));
            } else if (TextUtils.isEmpty(etPassWord.getText().toString())) {
                toast(getString(R.string.login_toast_pass));
            } else {
                mPresenter.login(etPhone.getText().toString(), etPassWord.getText().toString());
            }
        } else if (id == R.id.tv_register) {
            // Each of these branches opens a new fragment through the host's add-fragment
            // listener, with this fragment passed as the source.
            mAddFragmentListener.onAddFragment(this, new RegisterFragment());
        } else if (id == R.id.forget_password) {
            mAddFragmentListener.onAddFragment(this, new PhoneFragment());
        } else if (id == R.id.tv_sms_login) {
            mAddFragmentListener.onAddFragment(this, new SmsLoginFragment());
        } else if (id == R.id.iv_wexin) {
            // The flag has to be set before ThirdLogin, because shareloginSuccess reads it later
            // to tell the presenter which id field to send. Only this branch shows loading before
            // the third-party flow starts.
            isWexin = true;
            showLoading();
            shareFunction.ThirdLogin(AppConfig.LOGIN_TYPE_WEXIN, this);
        } else if (id == R.id.ib_qq) {
            isWexin = false;
            shareFunction.ThirdLogin(AppConfig.LOGIN_TYPE_QQ, this);
        }
    }


    @Override
    public void loginSuccess() {
        dismissLoading();
        Intent intent = new Intent();
        // Result code LOGIN_BACK_CODE tells the caller login succeeded; the EventBus post also notifies
        // listeners outside this activity.
        activity.setResult(AppConfig.LOGIN_BACK_CODE, intent);
        EventBus.getDefault().post(new LoginMessage("loginSuccess"));
        activity.finish();
    }

    @Override
    public void bindThirdLogin(ShareEvent event) {
        dismissLoading();
        Log.i("Constraints", "bindThirdLogin: " + event);
        // The event is stored as a Serializable under the key "ShareEvent". Registration can then
        // carry the third-party identity, and UserModel.register picks type 1 or 2 based on
        // whether the event's qqId is set.
        RegisterFragment fragment = new RegisterFragment();
        Bundle blund = new Bundle();
        blund.putSerializable("ShareEvent", event);
        fragment.setArguments(blund);
        mAddFragmentListener.onAddFragment(this, fragment);
    }

    @Override
    public void shareloginSuccess(ShareEvent event) {
        Log.i("Constraints", "shareloginSuccess: ");
        showLoading();
        // The loading indicator is shown on the calling thread, while the presenter call is posted
        // through Utils.runOnUiThread with the isWexin value set when the button was tapped.
        Utils.runOnUiThread(() -> {
            mPresenter.thirdLogin(event, isWexin);
        });
    }

    @Override
    public void shareloginFailuer() {
        dismissLoading();
    }

    @Override
    public void shareloginCancle() {
        dismissLoading();
    }


}
