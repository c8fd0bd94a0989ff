/*
 * Lists the likes the user has received in pages of 10, with pull-to-refresh and load-more handled
 * by a SmartRefreshLayout. onRefresh and onLoadMore set isLoadMore and then call refreshData,
 * which moves page and asks the presenter. The presenter answers with onGainLike, which replaces
 * or appends rows, or with onGainError, which rolls the page back. The two stored RefreshLayouts
 * let either result close whichever spinner is running.
 */
package cn.melvirio.garmerix.activity.me;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.adapter.AdmireAdapter;
import cn.melvirio.garmerix.activity.me.presenter.AdmirePresenter;
import cn.melvirio.garmerix.activity.me.view.AdmireView;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.AdmireEvent;
import cn.melvirio.garmerix.model.MyCentModule;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 *
 * 点赞
 *
 * */
public class MyAdmireActivity extends BaseActivity<AdmirePresenter, AdmireView>
        implements OnLoadMoreListener, OnRefreshListener, AdmireView {

    @Inject
    AdmirePresenter mPresenter;
    private SmartRefreshLayout refresh;
    private RecyclerView recycle;
    private AdmireAdapter adapter;
    private List<AdmireEvent.RowsBean> dataBeans;
    /**
     * Zero-based index of the last page requested; doDoes loads page 0 first.
     */
    private int page = 0;
    private int pageCount = 10;
    /**
     * Set before each request and read again when the result arrives, so it decides whether that
     * result replaces the list or is appended to it.
     */
    private boolean isLoadMore = false;

    @Override
    protected void initView(FrameLayout view) {
        refresh = view.findViewById(R.id.refresh);
        recycle = view.findViewById(R.id.recycle);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        dataBeans = new ArrayList<>();
        adapter = new AdmireAdapter(dataBeans);
        recycle.setAdapter(adapter);
        // The content frame has its own back button, and a click on it closes the activity.
        view.findViewById(R.id.ib_back).setOnClickListener(v -> this.finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.admire_activity;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder()
                .myCentModule(new MyCentModule())
                .mainComponent(MainActivity.getComponent())
                .build().inject(this);
    }

    @Override
    protected void doDoes() {
        mPresenter.getMyGainLike(page, pageCount);
    }

    private RefreshLayout rl_refresh;
    private RefreshLayout rl_load;

    /**
     * Both stored layouts are finished on every result, since a layout saved by an earlier gesture
     * stays non-null; finishing one that is idle has no further use here.
     */
    public void stopRefresh() {
        if (rl_refresh != null) {
            rl_refresh.finishRefresh(true);
        }
        if (rl_load != null) {
            rl_load.finishLoadMore(true);
        }
    }

    @Override
    protected AdmirePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        rl_load = refreshLayout;
        isLoadMore = true;
        refreshData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        rl_refresh = refreshLayout;
        isLoadMore = false;
        refreshData();
    }

    public void refreshData() {
        if (isLoadMore) {
            // For example, after pages 0 and 1 have loaded, a load-more asks for page 2, while a
            // refresh always starts again at page 0.
            page++;
        } else {
            page = 0;
        }
        mPresenter.getMyGainLike(page, pageCount);
    }

    @Override
    public void onGainLike(List<AdmireEvent.RowsBean> data) {
        stopRefresh();
        // A full page suggests more rows may follow. With pageCount 10, a result of 10 rows keeps
        // load-more on, and 7 rows turns it off.
        if (data.size() == pageCount) {
            refresh.setEnableLoadMore(true);
        } else {
            refresh.setEnableLoadMore(false);
        }

        if (isLoadMore) {
            dataBeans.addAll(data);
        } else {
            // After a refresh, dataBeans becomes the list the presenter delivered, and later
            // load-more pages are appended to that list.
            dataBeans = data;
        }
        adapter.setNewData(dataBeans);
    }

    @Override
    public void onGainError() {
        stopRefresh();
        if (isLoadMore) {
            // Undoes the page++ from refreshData, so the next load-more asks for the same page
            // again. For example, if page 3 fails, page goes back to 2 and the retry requests 3.
            page--;
        }
    }
}
