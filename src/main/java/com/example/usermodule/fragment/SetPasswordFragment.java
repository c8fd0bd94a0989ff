/*
 * Takes a new password and, if it is not empty, sends it to PhonePresenter's resetPassword;
 * resetPassSuccess then finishes the host activity. It reuses the PhoneView contract and the
 * PhoneComponent injector from PhoneFragment, so the code-related callbacks are left empty here.
 * doDoes turns off the base's swipe-back gesture, so the screen is left through the back button,
 * which calls activity.onBackPressed.
 */
package com.example.usermodule.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.usermodule.R;
import com.example.usermodule.component.DaggerPhoneComponent;
import com.example.usermodule.presenter.PhonePresenter;
import com.example.usermodule.view.PhoneView;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.base.BaseFragment;

import javax.inject.Inject;

public class SetPasswordFragment extends BaseFragment<PhonePresenter, PhoneView> implements PhoneView {
    @Inject
    PhonePresenter mPresenter;
    private TextView tvSure;
    private EditText et_password;
    private ImageButton ib_back;

    @Override
    public int LayoutView() {
        return R.layout.set_password_fragment;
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
        tvSure = view.findViewById(R.id.tv_sure);
        et_password = view.findViewById(R.id.et_password);

        ib_back = view.findViewById(R.id.ib_back);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> activity.onBackPressed());
    }

    @Override
    protected void doDoes() {
        swipeBackLayout.setEnableGesture( false);
        tvSure.setOnClickListener((v) -> {
            String password = et_password.getText().toString();
            // Only emptiness is checked, so any non-empty text, even a single character, is sent.
            if (TextUtils.isEmpty(password)) {
                toast("密码为空");
            } else {
                mPresenter.resetPassword(password);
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


    /**
     * Left empty because this screen only calls resetPassword, never getVerifyCode, so neither
     * isSuccess nor countDown has anything to show.
     */
    @Override
    public void isSuccess() {
    }

    @Override
    public void resetPassSuccess() {
        activity.finish();
    }

    @Override
    public void countDown(int currentTime) {

    }
}
