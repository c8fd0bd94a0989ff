/*
 * Pages through a task list for the flow and task chosen by the caller, with pull-to-refresh and
 * load-more. The intent extras flowId, taskId, type, id and grade are read once in initView and
 * passed unchanged to every presenter request; only pageIndex changes between requests. The
 * presenter answers through onTaskEvent. It stops the spinners, then either replaces or appends
 * the rows depending on isloadMore. Load-more stays enabled only when a full page of pageCount
 * rows arrived.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.adapter.WebTaskAdapter;
import cn.melvirio.garmerix.webComments.entity.WebTaskEvent;
import cn.melvirio.garmerix.webComments.presenter.TaskBeSendPresenter;
import cn.melvirio.garmerix.webComments.view.TaskBeSendView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TaskBeSendActivity extends com.garmeRix.baselibrary.base.BaseActivity<TaskBeSendPresenter,TaskBeSendView> implements TaskBeSendView, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rlTaskList;
    private List<WebTaskEvent.DataBean> taskEvents;
    private WebTaskAdapter webTaskAdapter;
    private SmartRefreshLayout refresh;
    //刷新数据
    private RefreshLayout refreshLayout;
    private RefreshLayout refreshmore;

    /**
     * The page index is zero-based: a refresh resets it to 0, and each load-more raises it by one.
     */
    private int pageIndex = 0;
    /**
     * The page size, which is also the threshold for deciding that more pages may follow.
     */
    private int pageCount = 20;
    /**
     * Chooses whether onTaskEvent appends the response or replaces the list with it.
     */
    private boolean isloadMore = false;
    private String flowId;
    private String taskId;
    private String type;
    private String id;
    private int grade;


    @Override
    protected void initView(FrameLayout viewContent) {
        flowId = getIntent().getStringExtra("flowId");
        taskId = getIntent().getStringExtra("taskId");
        type = getIntent().getStringExtra("type");
        // grade falls back to -1 when the extra is absent.
        grade = getIntent().getIntExtra("grade",-1);
        id = getIntent().getStringExtra("id");
        rlTaskList = viewContent.findViewById(R.id.re_task_list);
        refresh = viewContent.findViewById(R.id.refresh);
        rlTaskList.setLayoutManager(new LinearLayoutManager(this));
        taskEvents = new ArrayList<>();
        webTaskAdapter = new WebTaskAdapter(taskEvents,this,true,2);
        rlTaskList.setAdapter(webTaskAdapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        findViewById(R.id.ib_back).setOnClickListener(view -> finish());

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.be_send_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // Issues the first request, for page 0. No refresh layout has been stored yet at this
        // point.
        mPresenter.requestTaskList(pageIndex,pageCount,flowId,taskId, type,id,grade);
    }

    @Override
    protected TaskBeSendPresenter createPresenter() {
        return new TaskBeSendPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Stored so that stopFresh can finish the header animation once data arrives.
        this.refreshLayout = refreshLayout;
        isloadMore = false;
        pageIndex = 0;
        ReFresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshmore = refreshLayout;
        isloadMore = true;
        // The index is advanced before the request, so the first load-more after the initial page
        // asks for page 1.
        pageIndex++;
        ReFresh();
    }

    public void ReFresh(){
        mPresenter.requestTaskList(pageIndex,pageCount,flowId,taskId, type,id,grade);
    }

    public void stopFresh(){
        // Each layout stays null until its gesture has happened once, so only the animations
        // actually started get finished.
        if(refreshLayout != null)
            refreshLayout.finishRefresh(true);
        if(refreshmore != null)
            refreshmore.finishLoadMore(true);
    }

    @Override
    public void onTaskEvent(WebTaskEvent webTaskEvent) {

        stopFresh();
        if(isloadMore){
            taskEvents.addAll(webTaskEvent.getData());
        }else{
            taskEvents.clear();
            // On refresh, the field now points at the response's own list, and later load-more
            // appends go into that list.
            taskEvents = webTaskEvent.getData();
        }

        // With pageCount 20, a response of 20 rows keeps load-more enabled, while 7 rows disables
        // it as the last page.
        if(webTaskEvent.getData().size() == pageCount){
            refresh.setEnableLoadMore(true);
        }else{
            refresh.setEnableLoadMore(false);
        }

        webTaskAdapter.setNewData(taskEvents);
        if(taskEvents.size() == 0){
            // An empty result shows the empty-data layout in place of the rows.
            webTaskAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.emtry_data_layout,null));
        }
    }
}
