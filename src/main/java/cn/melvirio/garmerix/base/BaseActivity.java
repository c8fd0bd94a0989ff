/*
 * Base screen that builds and attaches its presenter in onCreate before the framework's own
 * onCreate runs, and keeps the screen on the event bus for its whole life. Runtime permission
 * answers are forwarded to PermissionsManager, which reports them to the action given to
 * requestPermissions. Sign-in starts the login route with a private request code, and
 * toLoginSuccess runs when that screen returns and the user is signed in. onDestroy leaves the bus
 * and detaches the presenter before the framework tears the screen down.
 */
package cn.melvirio.garmerix.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.melvirio.aframework.activity.AfActivity;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import zm.bus.event.BusProvider;

/**
 * The app's screen: the presenter from initPresenter is made and attached (onAttachView) before
 * the framework builds the screen, and detached when it is destroyed. The screen is on the event
 * bus while it lives.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AfActivity {

    /**
     * Request code of the login route; onActivityResult reacts to this value only.
     */
    private static final int REQUEST_LOGIN = 0x4c4f;

    protected P mPresenter;
    /** The view the whole screen is made of. */
    protected View rootlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the presenter is already attached when the framework
        // builds the screen and may call into it.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            onAttachView();
        }
        BusProvider.getInstance().register(this);
        super.onCreate(savedInstanceState);
    }

    /** The content frame is the base layout's fl_fragment, where screens without a layout of their own put a fragment. */
    @Override
    public void setContentView(View view) {
        // Gives the framework's content frame the fl_fragment id, so fragment transactions that
        // target that id land in it.
        contentLayout.setId(R.id.fl_fragment);
        super.setContentView(view);
        rootlayout = view;
    }

    /** The screen's presenter, or null for none. */
    public P initPresenter() {
        return null;
    }

    /** Attaches the presenter to this screen. */
    public void onAttachView() {
        // Requires a presenter; onCreate calls this only when initPresenter returned one.
        mPresenter.onAttach(this);
    }

    /** Whether the screen may be closed by swiping from its edge. */
    public boolean enableSliding() {
        return true;
    }

    /** Asks for the permissions not yet held; action is told the answer. */
    public void requestPermissions(String[] permissions, PermissionsResultAction action) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, action);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, the action passed to requestPermissions would never hear the
        // answer.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    public boolean isLogin() {
        return AppConfig.isLogin();
    }

    public void toLoginActivity() {
        ARouter.getInstance().build("/userModel/login").navigation(this, REQUEST_LOGIN);
    }

    /** Called when a login started by toLoginActivity has signed the user in. */
    public void toLoginSuccess(Intent data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, only whether the user is now signed in. A login screen closed
        // by back after signing in still counts as success.
        if (requestCode == REQUEST_LOGIN && isLogin()) {
            toLoginSuccess(data);
        }
    }

    /** Forgets the signed-in account. */
    public void clearUserData() {
        // Clears the token, user id, account and password, then sets the is_login flag in shared
        // preferences to false.
        AccountUtil.saveToken(null);
        AccountUtil.saveUserID(null);
        AccountUtil.userAccount(null);
        AccountUtil.passWord(null);
        SpUtils.putData(this, "is_login", false);
    }

    /** Closes every screen of the app. */
    public void exitApp(int code) {
        // finishAffinity closes this screen and every screen below it in the same task.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // Leaves the bus first, so no event reaches the screen while its presenter is detached and
        // the framework destroys it.
        BusProvider.getInstance().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroy();
    }
}
