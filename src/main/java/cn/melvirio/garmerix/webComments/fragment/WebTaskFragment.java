/*
 * Fragment with pull-to-refresh that shows a paged list of web tasks. It creates and attaches a
 * WebTaskPresenter in initInjector and reads its tab, type and rank flags from the arguments. It
 * then requests pages through the presenter using the base class's pageIndex and pageContSize.
 * Results come back through onWebTaskEvent, which either appends to the shared list or replaces
 * it, and then refreshes the adapter. The isLoadMore flag, shared with the base class, picks which
 * of the two happens.
 */
package cn.melvirio.garmerix.webComments.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;
import cn.melvirio.garmerix.webComments.adapter.WebTaskAdapter;
import cn.melvirio.garmerix.webComments.entity.WebTaskEvent;
import cn.melvirio.garmerix.webComments.presenter.WebTaskPresenter;
import cn.melvirio.garmerix.webComments.view.WebTaskView;

import java.util.ArrayList;
import java.util.List;

public class WebTaskFragment extends SmartRefreshLayoutFragment<WebTaskPresenter, WebTaskView> implements WebTaskView{

    private WebTaskPresenter mPresenter;
    private RecyclerView taskList;
    private WebTaskAdapter webTaskAdapter;
    private List<WebTaskEvent.DataBean> taskEvents;
    private int tabId;
    private int type;
    private boolean isRank;
    /**
     * Stays at 1 in this fragment and is passed to the adapter's constructor only.
     */
    private int grade = 1;//任务等级

    @Override
    protected void initInjector() {
        mPresenter = new WebTaskPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void doDoes() {
        mPresenter.requestTaskList(pageIndex,pageContSize,tabId,type);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes start over from page 0 with isLoadMore cleared, so the next response replaces
        // the list instead of appending to it.
        if(mPresenter != null){
            pageIndex = 0;
            isLoadMore = false;
            mPresenter.requestTaskList(pageIndex,pageContSize,tabId,type);
        }
    }

    @Override
    protected WebTaskPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View frame) {

        taskList = frame.findViewById(R.id.re_task_list);


        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing key gives -1; with no arguments at all, tabId and type stay 0 and isRank
            // stays false.
            tabId = bundle.getInt("tabId",-1);
            type = bundle.getInt("type", -1);
            isRank = bundle.getBoolean("isRank",false);
        }
        taskList.setLayoutManager (new LinearLayoutManager(activity));

        taskEvents = new ArrayList<>();
        // The adapter is built with isRank read above, so the arguments must be parsed before this
        // line.
        webTaskAdapter = new WebTaskAdapter(taskEvents,activity,isRank,grade);
        taskList.setAdapter(webTaskAdapter);
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.web_task_fragment,null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        // The parameter is not read; the page comes from the base class's pageIndex field.
        mPresenter.requestTaskList(pageIndex,pageContSize,tabId,type);
    }

    @Override
    public void onWebTaskEvent(WebTaskEvent webTaskEvent) {

        if(webTaskAdapter != null){
            stopRefesh();
            List<WebTaskEvent.DataBean> data = webTaskEvent.getData();
            // A short page means the last page was reached. With pageContSize 10, a response of 7
            // items turns load-more off, and exactly 10 keeps it on.
            if(data.size() != pageContSize){
                refresh.setEnableLoadMore(false);
            }else{
                refresh.setEnableLoadMore(true);
            }
            if(isLoadMore){
                taskEvents.addAll(data);
            }else{
                // The response list becomes the backing list, so a later load-more appends into
                // it.
                taskEvents = data;
            }
            webTaskAdapter.setNewData(taskEvents);

        }

    }

    @Override
    public void onWebTaskError() {
        // Only stops the refresh animation; the current list is left as it is.
        stopRefesh();
    }
}
