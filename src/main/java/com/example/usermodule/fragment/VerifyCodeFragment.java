/*
 * Shows the number passed in the "phone" argument and logs in with it as soon as the code input
 * reports a complete code. On loginSuccess it adds a SetPasswordFragment through the inherited
 * listener. On loginFailure it toasts the message and calls setEts(true) on the input.
 * craterPresenter returns null, and doDoes attaches the injected presenter to this view itself, so
 * initInjector must have filled presenter before doDoes runs.
 */
package com.example.usermodule.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.example.usermodule.R;
import com.example.usermodule.component.DaggerSmsLoginComponent;
import com.example.usermodule.presenter.SmsLoginPresenter;
import com.example.usermodule.view.SmsLoginView;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.widget.VerificationCodeInput;

import javax.inject.Inject;

public class VerifyCodeFragment extends BaseFragment<SmsLoginPresenter, SmsLoginView> implements SmsLoginView {

    @Inject
    SmsLoginPresenter presenter;
    private VerificationCodeInput input;
    private TextView tvPhone;
    private VerifyCodeFragment fragment;
    private String phone;

    @Override
    public int LayoutView() {
        return R.layout.verfy_code_layout;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected SmsLoginPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        tvPhone = view.findViewById(R.id.tv_phone);
        input = view.findViewById(R.id.verificationCode);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> activity.onBackPressed());
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    protected void doDoes() {
        //弹出输入法键盘
         showSoftInputFromWindow();
        fragment = this;

        // The presenter is attached here by hand because craterPresenter hands the base null
        // instead of it.
        presenter.attachView(this);

        Bundle arguments = getArguments();
        if (arguments != null){
            phone = arguments.getString("phone");
        }
        // The +86 prefix is only for display; login receives the bare number. With no argument,
        // phone stays null, the label keeps its layout text and login is later called with null.
        if (phone != null){
            tvPhone.setText("+86 "+phone);
        }

        // Login starts as soon as the input reports completion; the screen has no separate confirm
        // button.
        input.setOnCompleteListener((content)->{
            presenter.login(phone,content);
        });
    }

    @Override
    protected void initInjector() {
        DaggerSmsLoginComponent.builder()
                .applicationComponent(IApplication.getsAppComponent())
                .build()
                .inject(this);
    }

    /**
     * Left empty because this screen never requests a code itself, so it has no countdown to show.
     */
    @Override
    public void countDown(int time) {

    }

    /**
     * Left empty for the same reason: no code request is made here, so no code-request failure is
     * shown.
     */
    @Override
    public void getVerifyFailure(String mes) {
    }

    @Override
    public void loginFailure(String mes) {
        toast(mes);
        input.setEts(true);
    }

    @Override
    public void loginSuccess() {
        mAddFragmentListener.onAddNoFragment(this, new SetPasswordFragment());
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(this);
    }
}
