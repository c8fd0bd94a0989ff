/*
 * Paged list of competitions open for application. Dagger injects the presenter, and
 * initRefreshView attaches it and binds an adapter to the dataBeans list. The first load (doDoes)
 * and each refresh or load-more (Refresh) ask the presenter for page pageIndex, filtered by title.
 * Results come back through OnApplyNowData, which stops the refresh animation, merges or replaces
 * the rows and decides whether more pages can load. Tapping an item opens the details screen.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.ApplyDetailsActivity;
import cn.melvirio.garmerix.entity.ApplyNowEvent;
import cn.melvirio.garmerix.fragment.adapter.ApplyNowAdapter;
import cn.melvirio.garmerix.fragment.component.DaggerLearningComponent;
import cn.melvirio.garmerix.fragment.module.LearningModule;
import cn.melvirio.garmerix.fragment.presenter.ApplyNowPresenter;
import cn.melvirio.garmerix.fragment.view.ApplyNowView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApplyNowFragment extends SmartRefreshLayoutFragment<ApplyNowPresenter, ApplyNowView> implements ApplyNowAdapter.ApplyAdapterOnItemClick, ApplyNowView {
    private RecyclerView recycle;
    private ApplyNowAdapter applyNowAdapter;
    @Inject
    ApplyNowPresenter mPresenter;
    private String title;
    private List<ApplyNowEvent.DataBean> dataBeans;


    @Override
    protected void initInjector() {
        DaggerLearningComponent.builder().mainComponent(MainActivity.getComponent()).learningModule(new LearningModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        mPresenter.getApplyNowDetails(pageIndex, pageContSize, title);
    }

    @Override
    protected ApplyNowPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View frame) {
        mPresenter.attachView(this);
        recycle = frame.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        dataBeans = new ArrayList<>();
        applyNowAdapter = new ApplyNowAdapter(dataBeans, this, activity);
        recycle.setAdapter(applyNowAdapter);
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.apply_now, null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {

    }

    @Override
    public void Refresh(boolean isLoadMore) {
        super.Refresh(isLoadMore);
        mPresenter.getApplyNowDetails(pageIndex, pageContSize, title);
    }

    @Override
    public void AdapterOnItemClick(int position, String startTime, String endTime,String id) {
        // Passes the competition id and its time window under the keys competitionID, startTime
        // and endTime; the row position is not used.
        Intent intent = new Intent(getActivity(), ApplyDetailsActivity.class);
        intent.putExtra("competitionID",id);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime",endTime);
        startActivity(intent);
    }

    @Override
    public void OnApplyNowData(List<ApplyNowEvent.DataBean> event) {
        stopRefesh();
        // Page 0 is a fresh load, so the old rows are cleared before the new batch is applied.
        if(pageIndex==0){
            dataBeans.clear();
        }
        // A full batch of 20 means another page may exist: 20 rows enable load-more, while 7 rows,
        // or an empty batch, turn it off.
        if(event.size()==20){
            setLoadingMoreData(true);
        }else{
            setLoadingMoreData(false);
        }
        // Load-more appends to the current list; otherwise the received list itself becomes
        // dataBeans and is handed to the adapter.
        if(isLoadMore){
            dataBeans.addAll(event);
        }else{
            dataBeans=event;
        }
        applyNowAdapter.setNewData(dataBeans);
    }

    @Override
    public void OnApplyNowDataError() {
        // On error only the refresh animation stops; the rows already shown stay as they are.
        stopRefesh();
    }
}
