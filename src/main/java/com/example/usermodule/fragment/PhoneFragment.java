/*
 * Collects a phone number, asks the injected PhonePresenter for a verification code, and on the
 * presenter's isSuccess callback hands the number to a new VerifyCodeFragment. craterPresenter
 * returns whatever initInjector placed in mPresenter, so it is null until injection has run. While
 * a code request is pending the button is greyed and disabled. countDown, called with the
 * remaining seconds, rewrites the button's label and re-enables it when it receives -1.
 */
package com.example.usermodule.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.usermodule.R;
import com.example.usermodule.component.DaggerPhoneComponent;
import com.example.usermodule.presenter.PhonePresenter;
import com.example.usermodule.view.PhoneView;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.base.BaseFragment;

import javax.inject.Inject;

public class PhoneFragment extends BaseFragment<PhonePresenter, PhoneView> implements PhoneView {
    @Inject
    PhonePresenter mPresenter;
    private TextView tvVerifyCode;
    private EditText tvPhone;

    @Override
    public int LayoutView() {
        return R.layout.phone_layout_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected PhonePresenter craterPresenter() {
        return mPresenter;
    }


    @Override
    protected void initView(View view) {
        tvVerifyCode = view.findViewById(R.id.tv_verify_code);
        tvPhone = view.findViewById(R.id.et_phone);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> activity.onBackPressed());
    }

    @Override
    protected void doDoes() {
          tvVerifyCode.setOnClickListener((v) -> {
              String phone = tvPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号不能为空");
                } else {
                    // The presenter is asked for the code before the button is greyed out. The
                    // button stays disabled until countDown receives -1, so taps in between fire
                    // no second request.
                    mPresenter.getVerifyCode(phone);
                tvVerifyCode.setBackgroundColor(getResources().getColor(R.color.line_color_three));
                tvVerifyCode.setTextColor(getResources().getColor(R.color.Acolor));
                tvVerifyCode.setEnabled(false);
                  }
        });
    }

    @Override
    protected void initInjector() {
        DaggerPhoneComponent.builder()
                .applicationComponent(IApplication.getsAppComponent())
                .build()
                .inject(this);
    }


    @Override
    public void isSuccess() {
        VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
        Bundle blu = new Bundle();
        // The number is read from the field again when this callback fires, not captured at
        // request time. The "phone" key must match the one VerifyCodeFragment reads in doDoes.
        blu.putString("phone",tvPhone.getText().toString());
        verifyCodeFragment.setArguments(blu);
        // mAddFragmentListener comes from the base fragment and performs the actual add of the
        // next screen.
        mAddFragmentListener.onAddNoFragment(this,verifyCodeFragment);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(this);
    }

    /**
     * Left empty because this screen calls getVerifyCode and never resetPassword.
     */
    @Override
    public void resetPassSuccess() {

    }


    @Override
    @SuppressLint("SetTextI18n")
    public void countDown(int currentTime) {
        // -1 ends the countdown: the button gets back its drawable background, white text and
        // original label. Any other value, for example 42, shows "42s后 重新获取验证码".
        if (currentTime == -1){
            tvVerifyCode.setEnabled(true);
            tvVerifyCode.setBackgroundResource(R.drawable.login_button_bg);
            tvVerifyCode.setTextColor(getResources().getColor(R.color.colorWhite));
            tvVerifyCode.setText(getString(R.string.register_verify_get));
        }else{
            tvVerifyCode.setText(
                    currentTime+"s后 重新获取验证码");
        }
    }
}
