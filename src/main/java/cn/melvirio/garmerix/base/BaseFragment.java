/*
 * Base fragment that does all its setup in onCreateView. It keeps the host activity and child
 * fragment manager, builds and attaches the presenter, and joins the event bus. It then calls
 * initFragment, initView and initData in that order. It acts as an IBaseView by passing loading
 * calls to its activity and by tagging requests with REQUEST_TAG. onDestroyView cancels those
 * requests, leaves the bus and detaches the presenter, so the whole cycle repeats each time the
 * view is rebuilt.
 */
package cn.melvirio.garmerix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;

import com.garmeRix.baselibrary.base.config.AppConfig;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;

/**
 * The app's fragment: its view comes from initFragment, then initView and initData run with the
 * presenter of initPresenter already attached. Requests sent with REQUEST_TAG are cancelled
 * when the view goes.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    /**
     * The class name plus this instance's identity hash in hex makes the tag unique per instance.
     * Two fragments of the same class get different tags, so cancelling one's requests leaves the
     * other's running.
     */
    public final String REQUEST_TAG = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));

    protected Activity mActivity;
    protected FragmentManager mFragmentManager;
    protected P mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mActivity stays null until the view is first built; hideSoftKeyboard and the loading
        // calls rely on it being set.
        mActivity = getActivity();
        mFragmentManager = getChildFragmentManager();
        mPresenter = initPresenter();
        if (mPresenter != null) {
            onAttachView();
        }
        BusProvider.getInstance().register(this);
        View view = initFragment(inflater, container, savedInstanceState);
        // initView gets the view initFragment returned. initData runs after it, so views are ready
        // before any loading starts.
        initView(view);
        initData();
        return view;
    }

    public abstract View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initView(View view) {
    }

    public void initData() {
    }

    public P initPresenter() {
        return null;
    }

    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    public boolean isLogin() {
        return AppConfig.isLogin();
    }

    public void toLoginActivity() {
        AppConfig.toLoginActivity();
    }

    /** The loading state is shown by the screen that holds the fragment. */
    @Override
    public void showLoading(String msg) {
        // If the host is not an IBaseView, nothing is shown.
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).showLoading(msg);
        }
    }

    @Override
    public void dismissLoading() {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).dismissLoading();
        }
    }

    @Override
    public String getRequestTag() {
        return REQUEST_TAG;
    }

    /** Hides the keyboard of the screen that holds the fragment. */
    public void hideSoftKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View focus = mActivity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels this fragment's pending requests first, so no answer comes back to a view that
        // is gone.
        ZmVolley.cancelAll(REQUEST_TAG);
        BusProvider.getInstance().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroyView();
    }
}
