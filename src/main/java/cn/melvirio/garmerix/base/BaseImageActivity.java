/*
 * Gives picture-taking screens built on AfImageActivity the same presenter, event-bus and
 * permission wiring as BaseActivity. The presenter is attached before the framework's onCreate and
 * detached in onDestroy after the screen leaves the bus. Login goes through
 * AppConfig.toLoginActivity, and no login result is handled here.
 */
package cn.melvirio.garmerix.base;

import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.melvirio.aframework.activity.AfImageActivity;
import cn.melvirio.aframework.presenter.BasePresenter;

import com.anthonycr.grant.PermissionsManager;
import com.garmeRix.baselibrary.base.config.AppConfig;

import zm.bus.event.BusProvider;

/**
 * BaseActivity's presenter and sign-in handling for screens that take a picture from the camera
 * or the album.
 */
public abstract class BaseImageActivity<P extends BasePresenter> extends AfImageActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Attached before super.onCreate so the framework finds a ready presenter while it builds
        // the screen.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            onAttachView();
        }
        BusProvider.getInstance().register(this);
        super.onCreate(savedInstanceState);
    }

    public P initPresenter() {
        return null;
    }

    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answers so permission requests made through PermissionsManager hear their
        // result.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    public boolean isLogin() {
        return AppConfig.isLogin();
    }

    public void toLoginActivity() {
        AppConfig.toLoginActivity();
    }

    @Override
    protected void onDestroy() {
        // Leaves the bus before the presenter is detached, as in BaseActivity.
        BusProvider.getInstance().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroy();
    }
}
