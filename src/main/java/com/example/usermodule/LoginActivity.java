/*
 * Hosts the login screen reached through the "/userModel/login" route. It inflates activity_login,
 * makes the status bar transparent with dark icons, and places a LoginFragment in the frame
 * container, which is also the id it reports for fragments added to it.
 */
package com.example.usermodule;

import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

@Route(path = "/userModel/login")
public class LoginActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected int getAddFragmentLayout() {
        return R.id.frame;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView(FrameLayout viewContent) {
        // keyboardEnable asks the bar library to handle the soft keyboard resizing the layout, so
        // the login fields stay usable while typing.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    protected void doDoes() {
        loadFragment(R.id.frame, new LoginFragment());
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return new RxMvpPresenter<>();
    }
}
