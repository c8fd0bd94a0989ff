/*
 * Builds a vertical layout of topLayout, then a SmartRefreshLayout holding a RecyclerView that
 * takes all remaining height, then bottomLayout. The pull gestures drive paged loading through a
 * PullToRefreshVolleyPresenter. pageindex is the shared state: refresh sets it to 1, load-more
 * increments it, and the response handlers use it to choose between replacing and appending rows.
 * The handlers also step it back when a later page fails or comes back empty. Subclasses supply
 * the layout manager, adapter, URL, parameters and the parsing of each answer.
 */
package cn.melvirio.garmerix.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melvirio.aframework.presenter.PullToRefreshPresenter;
import cn.melvirio.aframework.presenter.PullToRefreshVolleyPresenter;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.view.IPullToRefreshView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A paged list loaded from setUrl with setParams: pulling down reloads page 1 (pageindex), pulling
 * up loads the next page when setRefreshMode allows it. Each answer is turned into rows by
 * filterResponse. topLayout and bottomLayout hold fixed views above and below the list.
 */
public abstract class BaseRecyclerFragment<T> extends BaseFragment<PullToRefreshPresenter>
        implements IPullToRefreshView, OnRefreshListener, OnLoadMoreListener {

    protected LinearLayout rootLayout, topLayout, bottomLayout;
    protected RefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    /**
     * The one list the adapter shows; a page-1 answer clears it and later pages append to it.
     */
    protected List<T> dataList = new ArrayList<>();
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * 1-based page of the request in flight, or of the last page that loaded.
     */
    protected int pageindex = 1;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new LinearLayout(mActivity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout = new LinearLayout(mActivity);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(topLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        SmartRefreshLayout smartRefreshLayout = new SmartRefreshLayout(mActivity, null);
        recyclerView = new RecyclerView(mActivity);
        smartRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 lets the list fill whatever height topLayout and
        // bottomLayout leave.
        rootLayout.addView(smartRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        bottomLayout = new LinearLayout(mActivity);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(bottomLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshLayout = smartRefreshLayout;
        return rootLayout;
    }

    @Override
    public void initView(View view) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Read once, when the view is built.
        refreshLayout.setEnableLoadMore(setRefreshMode());
        recyclerView.setLayoutManager(initLayoutManager());
        RecyclerView.ItemDecoration decoration = initItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        // Headers go in this order: initScrollView's view, then initFixedView's, then any added by
        // initHeaderView. All are added before the adapter is set on the list.
        adapter = initAdapter();
        View scrollView = initScrollView();
        if (scrollView != null) {
            adapter.addHeaderView(scrollView);
        }
        View fixedView = initFixedView();
        if (fixedView != null) {
            adapter.addHeaderView(fixedView);
        }
        initHeaderView(adapter);
        initFooterView(adapter);
        recyclerView.setAdapter(adapter);
        setRefreshView();
        initTopView();
        initBottomView();
    }

    @Override
    public void initData() {
        // The first page is requested as soon as the view is built.
        refresh();
    }

    @Override
    public PullToRefreshPresenter initPresenter() {
        return new PullToRefreshVolleyPresenter();
    }

    public abstract RecyclerView.LayoutManager initLayoutManager();

    public abstract BaseQuickAdapter<T, BaseViewHolder> initAdapter();

    public abstract String setUrl();

    public abstract Map<String, String> setParams();

    /** The rows of an answer, or null when it failed. */
    public abstract List<T> filterResponse(String response);

    public RecyclerView.ItemDecoration initItemDecoration() {
        return null;
    }

    /** Whether pulling up loads the next page. */
    public boolean setRefreshMode() {
        return true;
    }

    /** Lets a list restyle its views once they are made. */
    public void setRefreshView() {
    }

    /** A view above the rows that scrolls with them; null for none. */
    public View initScrollView() {
        return null;
    }

    /** A view between initScrollView's and the rows; null for none. */
    public View initFixedView() {
        return null;
    }

    public void initTopView() {
    }

    public void initBottomView() {
    }

    public void initHeaderView(BaseQuickAdapter<T, BaseViewHolder> adapter) {
    }

    public void initFooterView(BaseQuickAdapter<T, BaseViewHolder> adapter) {
    }

    /** Loads page 1 again. */
    public void refresh() {
        pageindex = 1;
        getDatas();
    }

    private void getDatas() {
        // A null URL stops both spinners without sending a request, so a pull does not spin
        // forever.
        String url = setUrl();
        if (url == null) {
            stopRefresh();
            stopLoadMore();
            return;
        }
        // setParams is called now, after pageindex was set, so it sees the page being asked for.
        mPresenter.getDatas(url, setParams());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; the response handlers step it back if that page brings
        // nothing or fails.
        pageindex++;
        getDatas();
    }

    public void stopRefresh() {
        refreshLayout.finishRefresh();
    }

    public void stopLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccessResponse(String response) {
        List<T> datas = filterResponse(response);
        // A page-1 answer always replaces the rows. If filterResponse returns null, the list ends
        // up empty.
        if (pageindex == 1) {
            dataList.clear();
            stopRefresh();
        } else {
            stopLoadMore();
            // For example, a pull-up to page 3 that returns no rows puts pageindex back to 2, so
            // the next pull-up asks for page 3 again.
            if (datas == null || datas.isEmpty()) {
                // Nothing more: the page number stays at the last page that had rows.
                pageindex--;
            }
        }
        if (datas != null) {
            dataList.addAll(datas);
        }
        // setNewData is always given the same dataList object.
        adapter.setNewData(dataList);
    }

    @Override
    public void onFailedResponse(String error) {
        AtyUtils.i("列表", error);
        if (pageindex == 1) {
            stopRefresh();
        } else {
            // A failed page 3 returns pageindex to 2 and keeps the rows already shown.
            pageindex--;
            stopLoadMore();
        }
    }
}
