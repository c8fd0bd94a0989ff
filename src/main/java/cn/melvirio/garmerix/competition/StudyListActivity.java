/*
 * Lists study materials for the intent's id in a vertical RecyclerView with pull-to-refresh and
 * load-more, fetched through the presenter in pages of 20. onRefresh resets to page 0 and
 * onLoadMore moves to the next page; both remember the layout to stop and set isLoadMore, so
 * OnStudyList knows whether to append or replace. OnStudyList stops any refresh or load animation,
 * updates the list and enables load-more only when a full page came back, while onError just stops
 * the animations.
 */
package cn.melvirio.garmerix.competition;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.adapter.DatumListAdapter;
import cn.melvirio.garmerix.competition.event.StudyListEvent;
import cn.melvirio.garmerix.competition.presenter.StudyListPresenter;
import cn.melvirio.garmerix.competition.view.StudyListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*学习资料列表*/
public class StudyListActivity extends BaseActivity<StudyListPresenter, StudyListView> implements OnRefreshListener, StudyListView, OnLoadMoreListener {
    private SmartRefreshLayout refresh;
    private RecyclerView rlDatumList;
    private DatumListAdapter adapter;
    private List<StudyListEvent.DataBean> datas;
    private String id;
    private RefreshLayout loadMoreRefresh, loadRefresh;
    /**
     * pageIndex is zero-based; pageCount is the page size sent with every request and the size
     * that counts as a full page.
     */
    private int pageIndex = 0, pageCount = 20;
    private boolean isLoadMore=false;

    @Override
    protected void initView(FrameLayout viewContent) {
        rlDatumList = viewContent.findViewById(R.id.rl_datum_list);
        refresh = viewContent.findViewById(R.id.refresh);

        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.study_list_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        rlDatumList.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        datas = new ArrayList<>();
        adapter = new DatumListAdapter(datas,this,id);
        rlDatumList.setAdapter(adapter);

        // The first load runs with isLoadMore false, so its result replaces the empty list.
        mPresenter.requestDatumList(id,pageIndex,pageCount);
    }

    @Override
    protected StudyListPresenter createPresenter() {
        return new StudyListPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRefresh = refreshLayout;
        isLoadMore=false;
        pageIndex = 0;
        mPresenter.requestDatumList(id,pageIndex,pageCount);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMoreRefresh = refreshLayout;
        isLoadMore=true;
        pageIndex++;
        mPresenter.requestDatumList(id,pageIndex,pageCount);
    }

    /**
     * Both layout references stay set after their first use, so every response finishes both the
     * refresh and the load-more state.
     */
    public void stopRefresh(){
        if (loadMoreRefresh!=null){
            loadMoreRefresh.finishLoadMore(true);
        }
        if (loadRefresh!=null){
            loadRefresh.finishRefresh(true);
        }
    }

    @Override
    public void OnStudyList(List<StudyListEvent.DataBean> data) {
        stopRefresh();
        if (isLoadMore){
            datas.addAll(data);
        }else{
            // On refresh the field now points at the response list itself, so later load-more
            // pages are appended into that list.
            datas = data;
        }

        // A full page means more may follow
        if (data.size() == pageCount) {
            // For example, 20 items back keeps load-more on and 7 turns it off; a last page of
            // exactly 20 leaves it on until a later request returns fewer.
            refresh.setEnableLoadMore(true);
        } else {
            refresh.setEnableLoadMore(false);
        }

        // The adapter is given the whole list again after each append or replace.
        adapter.setNewData(datas);
    }

    @Override
    public void onError() {
        // Only the spinners stop; the list and pageIndex stay as they are.
        stopRefresh();
    }
}
