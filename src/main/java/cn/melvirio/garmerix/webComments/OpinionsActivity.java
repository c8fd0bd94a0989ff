/*
 * Shows a paged list of opinion entries. The presenter is asked for a page by index and size, and
 * onOpinionsEvent either replaces or extends the adapter's list, depending on whether the request
 * came from load-more. Pull-to-refresh and onResume restart from page 0, while load-more advances
 * the page. onError only ends the indicators and shows a connection-failure toast. The report
 * button opens OpinionsReportActivity, and the back button closes the screen.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.adapter.OpinionsAdapter;
import cn.melvirio.garmerix.webComments.entity.OpinionsEvent;
import cn.melvirio.garmerix.webComments.presenter.OpinionsPresenter;
import cn.melvirio.garmerix.webComments.view.OpinionsView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OpinionsActivity extends BaseActivity<OpinionsPresenter, OpinionsView>
        implements OpinionsView, OnLoadMoreListener, OnRefreshListener {
    private TextView tvReport;
    private SmartRefreshLayout refresh;
    private RecyclerView reOpinions;
    /**
     * Zero-based page number sent with each request. pageCount is the page size and also the
     * threshold for enabling load-more.
     */
    private int pageIndex = 0;
    private int pageCount = 10;
    private OpinionsAdapter adapter;
    private List<OpinionsEvent.DataBean> data;
    /**
     * True only while the pending request comes from load-more. It decides whether results are
     * appended to the list or replace it.
     */
    private boolean isLoadMore;
    @Override
    protected int attachLayoutRes() {
        return R.layout.opinions_activity;
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        tvReport = (TextView) viewContent.findViewById(R.id.tv_report);
        refresh = (SmartRefreshLayout) viewContent.findViewById(R.id.refresh);
        reOpinions = (RecyclerView) viewContent.findViewById(R.id.re_opinions);

        reOpinions.setLayoutManager(new LinearLayoutManager(this));
        data = new ArrayList<>();
        adapter = new OpinionsAdapter(data, this);
        reOpinions.setAdapter(adapter);
        mPresenter.requestList(pageIndex,pageCount);


        // Load-more starts disabled and is enabled only after a full page arrives.
        refresh.setEnableLoadMore(false);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        tvReport.setOnClickListener(view -> startActivity(new Intent(this,OpinionsReportActivity.class)));
        findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }



    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected OpinionsPresenter createPresenter() {
        return new OpinionsPresenter();
    }

    /**
     * Kept from the last refresh and load-more callbacks so stopRefresh can end whichever
     * indicator started the request. Each stays null until its gesture first happens.
     */
    private RefreshLayout refreshLayout, refresh_more;
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refresh_more = refreshLayout;
        isLoadMore = true;
        pageIndex++;
        mPresenter.requestList(pageIndex,pageCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to the first page on every resume, so returning from the report screen reloads
        // the list from the top.
        if (mPresenter != null) {
            pageIndex = 0;
            isLoadMore = false;
            mPresenter.requestList(pageIndex,pageCount);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        isLoadMore = false;
        pageIndex = 0;
        mPresenter.requestList(pageIndex,pageCount);
    }

    /**
     * Ends both indicators whenever they have been captured, without checking which one started
     * the current request.
     */
    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (refresh_more != null) {
            refresh_more.finishLoadMore(true);
        }
    }
    @Override
    public void onOpinionsEvent(List<OpinionsEvent.DataBean> data) {
        stopRefresh();
        // A page of exactly pageCount items means more may follow. Example: with pageCount 10,
        // page 0 returns 10 items, so load-more is enabled. Page 1 then returns 4, load-more is
        // disabled, and the list holds 14 items.
        if (data.size() == pageCount) {
            refresh.setEnableLoadMore(true);
        } else {
            refresh.setEnableLoadMore(false);
        }
        if (isLoadMore) {
            this.data.addAll(data);
        }else {
            // A refresh adopts the presenter's list as the backing list, so later load-more pages
            // are added into that same list object.
            this.data = data;
        }
        adapter.setNewData(this.data);
    }

    @Override
    public void onError() {
        stopRefresh();
        toast("连接服务器失败");
    }
}
