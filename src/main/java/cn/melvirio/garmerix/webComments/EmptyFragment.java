/*
 * Makes a fragment page in onCreateView from setLayout's layout id or View, binds its ButterKnife
 * fields and empty view, then calls onBindView with the root. The binding is released in
 * onDestroyView. The load helpers stop the refresh and show a toast through runOnUi, so answers
 * that come back after the page has lost its activity are dropped.
 */
package cn.melvirio.garmerix.webComments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeRix.baselibrary.Utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A pager list page refreshed by a SwipeRefreshLayout: sets the layout that setLayout names, binds
 * its views and hands over to onBindView.
 */
public abstract class EmptyFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private Unbinder mUnbinder = null;

    /** What a list shows while it has no rows. */
    protected TextView emptyView;

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle saveInstanceState, View rootView);

    public abstract RecyclerView getRecyclerView();

    public abstract void emptyLoadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Object layout = setLayout();
        final View rootView;
        if (layout instanceof Integer) {
            // Inflating with the container but without attaching gives the root its layout params;
            // the fragment manager attaches it.
            rootView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            rootView = (View) layout;
        } else {
            throw new ClassCastException("setLayout() type must be int or View!");
        }
        // Bound to rootView, since the fragment's own view is not set until this method returns.
        mUnbinder = ButterKnife.bind(this, rootView);
        // Created before onBindView so that subclasses can use it there; a new one is made each
        // time the view is created.
        emptyView = new TextView(getContext());
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        // The saved state and the new root are passed on, so subclasses find their views already
        // bound.
        onBindView(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Views can be rebuilt while the fragment lives on, so the binding is released with each
        // view, not with the fragment.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /** Lets the swipe of this refresh layout call onRefresh. */
    protected void initRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(this);
    }

    /** A failed load: the refresh stops and the user is told, while the page still has its activity. */
    protected void loadFailed(SwipeRefreshLayout refresh) {
        loadStopped(refresh, "网络请求失败");
    }

    /** A load that the server turned down: the refresh stops on the UI thread and its message shows. */
    protected void loadStopped(SwipeRefreshLayout refresh, String message) {
        // Both steps run on the UI thread, so network callbacks on other threads may call this.
        runOnUi(() -> {
            refresh.setRefreshing(false);
            ToastUtils.showToast(message);
        });
    }

    /** Runs action on the UI thread while the page still has its activity; a late answer is dropped. */
    protected void runOnUi(Runnable action) {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, so the action is skipped rather than
        // run on a dead page.
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }
}
