/*
 * Base fragment for an MVP screen that defers its setup until the page is first visible to the
 * user. The view is created in onCreateView and recorded in onViewCreated. After that, whichever
 * of onViewCreated or setUserVisibleHint first sees a visible page runs onFragmentFirstVisible
 * once for that view. That call injects dependencies, builds the view, and creates and attaches
 * the presenter. The lazy-load flags are reset in onCreate and onDetach. Loading dialogs go
 * through the shared DefaultLoadingDialog, and the host activity can be reached through
 * OnAddFragmentListener.
 */
package com.garmeRix.baselibrary.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.garmeRix.baselibrary.R;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

import me.yokeyword.swipebackfragment.SwipeBackFragment;
import me.yokeyword.swipebackfragment.SwipeBackLayout;

/**
 * The concrete subclass must itself implement V, because it is passed to the presenter through an
 * unchecked cast.
 */
public abstract class BaseFragment<T extends RxMvpPresenter<V>, V extends MvpView> extends SwipeBackFragment implements MvpView {
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * True between a visible notification and the matching hidden one, so
     * onFragmentVisibleChange(false) is sent only after a true.
     */
    protected boolean isFragmentVisible;
    /**
     * Set back to true for every new root view, so setup repeats when the view is rebuilt.
     */
    private boolean isFirstVisible;
    /**
     * The last view seen by onViewCreated, and the view handed to initView; null means
     * setUserVisibleHint has nothing to act on yet.
     */
    private View rootView;
    private boolean isReuseView;


    private FrameLayout viewContent;
    private View statusBarView;
    private AlertDialog loadingDialog;
    protected Activity activity;
    protected SwipeBackLayout swipeBackLayout;
    /**
     * Filled lazily on first visibility and kept across later views, so craterPresenter runs only
     * while it is still null.
     */
    protected T presenyer;

    /**
     * Layout resource inflated as the fragment's content and wrapped by the swipe-back layout.
     */
    public abstract int LayoutView();

    /**
     * May return null, in which case no status bar view is registered.
     */
    protected abstract View getBarView();

    protected abstract T craterPresenter();

    protected abstract void initInjector();

    protected abstract void initView(View view);

    //其他需要初始化的东西
    protected abstract void doDoes();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    /**
     * Runs in onCreate and onDetach, so a fragment that is attached again goes through
     * first-visible setup again.
     */
    private void initVariable() {
        isFragmentVisible = false;
        isFirstVisible = true;
        rootView = null;
        isReuseView = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("Constraints", "onCreateView: attachView");
        View view = inflater.inflate(R.layout.fragment_base, null);
        viewContent = (FrameLayout) view.findViewById(R.id.view_content);

        // The container supplies layout params only; attachToRoot is false because the fragment
        // manager adds the view itself.
        View inflate = inflater.inflate(LayoutView(), container, false);

        return attachToSwipeBack(inflate);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.i("Constraints", "onViewCreated: attachView");
        activity = getActivity();
        swipeBackLayout = getSwipeBackLayout();
        // Only a view not seen before resets the flags, so repeated calls with the same view do
        // not repeat setup.
        if (rootView != view) {
            rootView = view;
            isFirstVisible = true;
            // Outside a pager the hint stays true, so an ordinary fragment is set up right away
            // here.
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // isReuseView is always true, and rootView equals view at this point, so the same view
        // reaches super.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected void onFragmentFirstVisible() {
        // The injector runs before the null check below, so a presenter it assigns is kept and
        // craterPresenter is skipped.
        initInjector();
        // Until this runs, showSoftInputFromWindow does nothing because the manager is still null.
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView(rootView);
        statusBarView = getBarView();
        fitsLayoutOverlap();

        if (presenyer == null) {
            presenyer = craterPresenter();
        }

        if (presenyer != null) {
            presenyer.attachView((V) this);
        }
        // Swipe-to-go-back is switched off for every subclass once setup is done.
        swipeBackLayout.setEnableGesture(false);
        doDoes();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may send the hint before the view exists; onViewCreated reads the hint later and
        // catches up.
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        // Every true hint calls onFragmentVisibleChange(true), even when the page is already
        // visible.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }

        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * 短时间
     */
    protected void toast(String mes) {
        // activity is set in onViewCreated, so a call before that passes a null context.
        Toast.makeText(activity, mes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements it, and it stays null
        // otherwise.
        if (context instanceof OnAddFragmentListener) {
            mAddFragmentListener = (OnAddFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        initVariable();
        mAddFragmentListener = null;
    }

    private void fitsLayoutOverlap() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        }
    }

    /**
     * 显示dialogLoading
     */
    @Override
    public void showLoading() {
        // An empty message leaves the dialog without text; see DefaultLoadingDialog.
        DefaultLoadingDialog.getInstance().showLoading(activity, "");
    }

    /**
     * 不可取消的Dialog
     */
    @Override
    public void showLoading(String mes) {
        DefaultLoadingDialog.getInstance().showLoading(activity, mes);
    }

    @Override
    public void dismissLoading() {
        DefaultLoadingDialog.getInstance().dismissLoading();
    }

    private InputMethodManager mInputMethodManager;

    /**
     * Toggles rather than shows, so a call while the keyboard is open hides it again.
     */
    public void showSoftInputFromWindow() {
        if (mInputMethodManager != null) {
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    protected OnAddFragmentListener mAddFragmentListener;

    public interface OnAddFragmentListener {

        void onAddFragment(Fragment fromFragment, Fragment toFragment);

        void onAddNoFragment(Fragment fromFragment, Fragment toFragment);

        void loadBFragment(int agencyId, Fragment fragment);
    }

    /**
     * 是否已经登录
     */
    @Override
    public boolean isLogin() {
        Log.i("Constraints", "isLogin: " + (AccountUtil.getToken() != null && !"".equals(AccountUtil.getToken())));
        // Null and empty tokens both count as logged out.
        return AccountUtil.getToken() != null && !"".equals(AccountUtil.getToken());
    }

    @Override
    public void toLogin() {
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard(List<View> viewList) {
        // A null list is ignored, but activity must already be set or getSystemService fails.
        if (viewList != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (View view : viewList) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
