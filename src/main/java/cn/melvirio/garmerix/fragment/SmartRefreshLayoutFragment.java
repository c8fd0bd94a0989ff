/*
 * Hosts a subclass-supplied content view inside a SmartRefreshLayout and waits until the page is
 * first visible before setting it up. onCreateView inflates the shell and registers with EventBus.
 * onViewCreated records the root view. When the page first becomes visible, either at once or
 * later through setUserVisibleHint, onFragmentFirstVisible attaches the listeners and the
 * presenter and then calls doDoes. Gestures go through Refresh, which updates pageIndex and
 * isLoadMore before calling loadRefresh. The stored RefreshLayout handles let stopRefesh end the
 * spinners when an http_error event arrives.
 */
package cn.melvirio.garmerix.fragment;

import android.annotation.SuppressLint;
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
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.melvirio.garmerix.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.DefaultLoadingDialog;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.base.view.MvpView;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type returned by craterPresenter. It is attached with this fragment cast to
 * V, so the fragment itself serves as the MvpView.
 */
public abstract class SmartRefreshLayoutFragment<T extends RxMvpPresenter<V>, V extends MvpView>
        extends Fragment implements OnRefreshListener, OnLoadMoreListener, MvpView {
    protected Activity activity;
    protected SmartRefreshLayout refresh;
    private FrameLayout frame;
    /**
     * Zero-based page number. It is reset to 0 on refresh and incremented before each load-more,
     * so a second load-more requests page 2.
     */
    protected int pageIndex = 0;
    protected int pageContSize = 10;
    protected String search = "";
    /**
     * Captured from the last refresh and load-more callbacks. Each stays null until its gesture
     * has happened once.
     */
    private RefreshLayout refreshData, refreshlaod;
    protected boolean isLoadMore;


    protected BaseFragment.OnAddFragmentListener mAddFragmentListener;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Visibility bookkeeping reset by initVariable. rootView being null means the view is not
     * ready yet, so visibility hints are ignored.
     */
    protected boolean isFragmentVisible;
    private boolean isFirstVisible;
    private View rootView;
    private boolean isReuseView;

    private static final String TAG = "SmartRefreshLayoutFragment";
  protected T presenyer ;
  protected FragmentManager childFragmentManager = null;
    /**
     * Called from onCreate, onDestroyView and onDetach. Resetting isFirstVisible means a recreated
     * view runs the first-visible setup again.
     */
    private void initVariable()
    {
        isFragmentVisible = false;
        isFirstVisible = true;
        rootView = null;
        isReuseView = true;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Registers once per created view. onDestroyView unregisters, and onDetach unregisters as
        // well.
        EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.smart_refresh_layout, container, false);
        refresh = v.findViewById(R.id.refresh);
        frame = v.findViewById(R.id.frame);

        // Adds the subclass's content view into the frame inside the refresh layout. A null view
        // leaves the frame empty.
        if (getRefreshView() != null) {
            frame.addView(getRefreshView());
        }

        return v;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The listener is kept only when the host activity implements it and is null otherwise.
        if (context instanceof BaseFragment.OnAddFragmentListener)
        {
            mAddFragmentListener = (BaseFragment.OnAddFragmentListener) context;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onViewCreated are dropped, because onViewCreated reads
        // getUserVisibleHint itself.
        if (rootView == null)
        {
            return;
        }
        // First-time setup runs before the visible notification, so subclasses see an initialised
        // refresh view when they are told they are visible.
        if (isFirstVisible && isVisibleToUser)
        {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser)
        {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // Reports hidden only after the page was visible, which avoids repeated false
        // notifications.
        if (isFragmentVisible)
        {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        initVariable();
        mAddFragmentListener = null;
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("Range")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
     // Runs on every view creation, before any first-visible setup.
     initInjector();

        // rootView is set once per view; onDestroyView clears it so a recreated view is set up again.
        if (rootView == null)
        {
            rootView = view;
            if (getUserVisibleHint())
            {
                if (isFirstVisible)
                {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }

        }

        // isReuseView is true after initVariable, so super receives rootView, which is this view
        // once the block above has set it.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    protected void onFragmentVisibleChange(boolean b)
    {
    }

    @SuppressLint("Range")
    protected void onFragmentFirstVisible()
    {
        childFragmentManager = getChildFragmentManager();
        initRefreshView(rootView);
        // isRefresh returns false here. Subclasses that override it to true get a refresh as soon
        // as the page is first visible.
        if (isRefresh()) {
            refresh.autoRefresh();
        }
        refresh.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refresh.setHeaderTriggerRate(1.2f);  //触发刷新距离 与 HeaderHeight 的比率

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Load-more stays off until a subclass sees a full page.
        this.setLoadingMoreData(false);
        // The presenter is created once and not cleared by initVariable, so a recreated view
        // attaches the same presenter again.
        if(presenyer == null){
            presenyer = craterPresenter();
        }
        //presenter 的绑定
        if(presenyer != null){
            presenyer.attachView((V) this);

        }
        doDoes();

    }



    protected abstract void initInjector();
    protected abstract void doDoes();
    //presenter 的创建
    protected abstract T craterPresenter();
    protected abstract void initRefreshView(View view);

    protected abstract View getRefreshView();

    public void autoRefresh() {
        refresh.autoRefresh();
    }

    public boolean isRefresh() {
        return false;
    }

    /**
     * Example: a refresh sets pageIndex to 0, and two load-mores after it give 1 and then 2.
     */
    public void Refresh(boolean loadMore) {
        isLoadMore = loadMore;
        if (loadMore) {
            pageIndex++;
        } else {
            pageIndex = 0;
        }
        loadRefresh(loadMore);
    }

    protected abstract void loadRefresh(boolean loadingMore);

    protected void setIsRefresh(boolean b) {
        refresh.setEnableRefresh(b);
    }

    protected void setLoadingMoreData(boolean b) {
        refresh.setEnableLoadMore(b);
    }

    /**
     * Finishes whichever spinners have a captured handle and skips any that are still null.
     */
    public void stopRefesh() {
        if (refreshData != null) {
            refreshData.finishRefresh();
        }
        if (refreshlaod != null) {
            refreshlaod.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(MessageEvnt evnt) {
        // Other messages are ignored here, although subclasses may handle them in their own
        // subscribers.
        if ("http_error".equals(evnt.msg)) {
            stopRefesh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData = refreshLayout;
        Refresh(false);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshlaod = refreshLayout;
        Refresh(true);

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        initVariable();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        DefaultLoadingDialog.getInstance().showLoading(activity, "");
    }

    @Override
    public void showLoading(String mes) {
        DefaultLoadingDialog.getInstance().showLoading(activity, mes);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public boolean isLogin() {
        // Counts as logged in when the stored token is non-null and not empty.
        return AccountUtil.getToken() != null && !"".equals(AccountUtil.getToken());
    }

    /**
     * Static, so it can be called without an instance. It goes to the same route as toLogin.
     */
    public static void toLoginActivity(){
        ARouter.getInstance().build("/userModel/login").navigation();
    }

    public void toset(String msg){
        // Uses the activity captured when the view was created.
        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toLogin() {
        ARouter.getInstance().build("/userModel/login").navigation();
    }
}
