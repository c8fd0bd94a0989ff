/*
 * Activity base for the MVP screens, typed by the presenter T and the view V it drives. Setup in
 * onCreate is paired with teardown in onDestroy: the presenter is detached there and the EventBus
 * registration is dropped. Fragment navigation comes in two forms, replace and hide-then-add, and
 * BaseFragment hosts reach the second through the listener callbacks. Loading dialogs, toasts and
 * the login checks forward to DefaultLoadingDialog and AppConfig.
 */
package com.garmeRix.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.garmeRix.baselibrary.R;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.base.view.MvpView;
import com.garmeRix.baselibrary.entity.LoginMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import me.yokeyword.swipebackfragment.SwipeBackActivity;
import me.yokeyword.swipebackfragment.SwipeBackLayout;

/**
 * Activity base of the mvp screens: the layout of attachLayoutRes is inflated into a FrameLayout
 * that initView receives; injection runs first, then the presenter from createPresenter is
 * attached (initView may already use it), then the view, then doDoes. Fragments added by BaseFragment go into
 * getAddFragmentLayout.
 */
public abstract class BaseActivity<T extends RxMvpPresenter<V>, V extends MvpView> extends SwipeBackActivity
        implements MvpView, BaseFragment.OnAddFragmentListener {

    /**
     * Read from SwipeBackActivity after setContentView, so subclasses can adjust edge swiping in
     * initView or later.
     */
    protected SwipeBackLayout mSwipeBackLayout;
    /**
     * Null when createPresenter returns null, so screens without a presenter must check before
     * use.
     */
    protected T mPresenter;

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    /**
     * Receives the frame with id R.id.view_content that holds the inflated layout.
     */
    protected void initView(FrameLayout viewContent) {
    }

    //其他需要初始化的东西
    protected abstract void doDoes();

    protected abstract T createPresenter();

    /**
     * Gets the saved state, which is null on a fresh start; it runs after initView and before
     * doDoes.
     */
    protected void doCreateDoes(Bundle savedInstanceState) {
    }

    /**
     * Container that fragments handed over by BaseFragment are added to; the content frame unless
     * a screen names another.
     */
    protected int getAddFragmentLayout() {
        return R.id.view_content;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout viewContent = new FrameLayout(this);
        // Giving the frame R.id.view_content makes the default of getAddFragmentLayout name a real
        // container.
        viewContent.setId(R.id.view_content);
        // attachToRoot true makes the inflated views children of the frame.
        getLayoutInflater().inflate(attachLayoutRes(), viewContent, true);
        setContentView(viewContent);
        mSwipeBackLayout = getSwipeBackLayout();
        initInjector();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked. It holds only when the subclass implements V; otherwise a
            // ClassCastException can surface later, when the presenter uses its view.
            mPresenter.attachView((V) this);
        }
        initView(viewContent);
        doCreateDoes(savedInstanceState);
        doDoes();
        // Screens with @Subscribe methods get the events of the default bus while they live.
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            // EventBus.register throws for a class with no @Subscribe method, which is why
            // hasSubscribers is checked first; the isRegistered test prevents a second
            // registration.
            EventBus.getDefault().register(this);
        }
    }

    private boolean hasSubscribers() {
        // Walks from the concrete class up to, but not including, BaseActivity, so @Subscribe
        // methods declared in BaseActivity or its parents are not counted.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching the screen while it is
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            // After this, presenter code that reads getMvpView gets null, so late callbacks must
            // check it.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Puts the fragment alone into the container, without a back-stack entry.
     */
    protected void loadFragment(int containerId, Fragment fragment) {
        // replace removes whatever fragments sit in the container. The commit is asynchronous and
        // throws if it is made after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    @Override
    public void loadBFragment(int agencyId, Fragment fragment) {
        loadFragment(agencyId, fragment);
    }

    /**
     * Shows toFragment in the container over fromFragment; back returns to fromFragment.
     */
    protected void addFragment(int containerId, Fragment fromFragment, Fragment toFragment) {
        // Pressing back reverses the hide and the add together, so fromFragment shows again.
        getSupportFragmentManager().beginTransaction()
                .hide(fromFragment)
                .add(containerId, toFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAddFragment(Fragment fromFragment, Fragment toFragment) {
        addFragment(getAddFragmentLayout(), fromFragment, toFragment);
    }

    /**
     * Shows toFragment over fromFragment without a back-stack entry.
     */
    @Override
    public void onAddNoFragment(Fragment fromFragment, Fragment toFragment) {
        // With no back-stack entry, back does not return to fromFragment; it stays hidden until
        // code shows it.
        getSupportFragmentManager().beginTransaction()
                .hide(fromFragment)
                .add(getAddFragmentLayout(), toFragment)
                .commit();
    }

    protected void toast(String mes) {
        Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        DefaultLoadingDialog.getInstance().showLoading(this, "");
    }

    @Override
    public void showLoading(String mes) {
        DefaultLoadingDialog.getInstance().showLoading(this, mes);
    }

    @Override
    public void dismissLoading() {
        DefaultLoadingDialog.getInstance().dismissLoading();
    }

    /**
     * 是否已经登录
     */
    @Override
    public boolean isLogin() {
        return AppConfig.isLogin();
    }

    @Override
    public void toLogin() {
        AppConfig.toLoginActivity();
    }

    /**
     * 退出登录: forgets the stored account, tells the screens and closes this one.
     */
    protected void exitApp(int code) {
        // Each null removes its preferences entry, while the address, coordinates and academic
        // stage stay. The logout message is posted before finish, while this screen may still be
        // registered.
        AccountUtil.saveToken(null);
        AccountUtil.saveUserID(null);
        AccountUtil.userAccount(null);
        AccountUtil.passWord(null);
        EventBus.getDefault().post(new LoginMessage(LoginMessage.loginOut));
        finish();
    }
}
