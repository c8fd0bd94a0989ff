/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. Both gestures set
 * isloadMore and go through onRefreshData, which picks the page and calls the presenter. The
 * presenter answers through ontMessageList or onMessError. The refresh path replaces the list and
 * stores the current minute in Hawk under "time", and every later request sends that stored value.
 * Pages hold pageCount (10) rows, and load-more stays enabled after a load-more only while a full
 * page comes back.
 */
package cn.melvirio.garmerix.activity.me;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.adapter.SystemAdapter;
import cn.melvirio.garmerix.activity.me.presenter.SystemPresenter;
import cn.melvirio.garmerix.activity.me.view.SystemView;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.SystemEvent;
import cn.melvirio.garmerix.model.MyCentModule;

import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SystemActivity extends BaseActivity<SystemPresenter, SystemView> implements SystemView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Set by SystemActivity_MembersInjector when initInjector runs, and null before that.
     */
    @Inject
    SystemPresenter mPresenter;
    private SmartRefreshLayout refresh;
    private RecyclerView recycle;

    //刷新
    private RefreshLayout refreshLayout;
    //加载
    private RefreshLayout refresh_load;
    /**
     * True while the current request is a load-more. It decides page stepping in onRefreshData,
     * append versus replace in ontMessageList and the rollback in onMessError.
     */
    private boolean isloadMore;
    private SystemAdapter adapter;
    /**
     * The adapter gets this list at start, and the refresh path swaps it for the list returned by
     * the presenter.
     */
    private List<SystemEvent.RowsBean> dataBeans;


    /**
     * Finishes both the refresh and the load-more indicators, skipping either one whose gesture
     * has not fired yet, so it can be called after any response.
     */
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (refresh_load != null) {
            refresh_load.finishLoadMore(true);
        }
    }


    //第一页
    private int page = 1;
    //每页条数
    private int pageCount = 10;

    @Override
    protected void initView(FrameLayout frame) {
        isloadMore = false;
        recycle = frame.findViewById(R.id.recycle);
        refresh = frame.findViewById(R.id.refresh);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        frame.findViewById(R.id.ib_back).setOnClickListener(view -> {
            finish();
        });
        dataBeans = new ArrayList<>();
        adapter = new SystemAdapter(dataBeans);
        recycle.setAdapter(adapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.system_layout_activity;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder().mainComponent(MainActivity.getComponent()).myCentModule(new MyCentModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        // The first load uses page 1 and whatever time the last refresh saved, which may be absent
        // on a first run.
        mPresenter.getMessageList(page, pageCount, (String) Hawk.get("time"));
    }

    @Override
    protected SystemPresenter createPresenter() {
        return mPresenter;
    }

    //刷新
    public void onRefreshData() {
        if (isloadMore) {
            // Load-more asks for the next page (e.g. 1 -> 2), and a refresh goes back to the first
            // page.
            page++;
        } else {
            page = 1;
        }
        mPresenter.getMessageList(page, pageCount, (String) Hawk.get("time"));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        isloadMore = false;
        onRefreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.refresh_load = refreshLayout;
        isloadMore = true;
        onRefreshData();
    }
    //返回数据
    @Override
    public void ontMessageList(List<SystemEvent.RowsBean> data) {
        stopRefresh();
        if (isloadMore) {
            dataBeans.addAll(data);
            // A full page of 10 rows keeps load-more on, and a short one such as 7 rows turns it
            // off.
            if (data.size() == pageCount) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
        } else {
            // Stamps the refresh time to the minute, and the next getMessageList call passes this
            // value.
            Hawk.put("time",Timeformat.getCurrurTime("yyyy-MM-dd HH:mm"));
            refresh.setEnableLoadMore(true);
            dataBeans = data;
        }
        adapter.setNewData(dataBeans);
    }

    @Override
    public void onMessError() {
        // On error the spinner is stopped and a failed load-more steps page back so it is retried.
        stopRefresh();
        if (isloadMore && page > 1) {
            page--;
        }
    }
}
