/*
 * Shows a paged, pull-to-refresh list of competitions. The first page is requested in doDoes,
 * later pages or reloads come through loadRefresh, and OnCompetition either appends the results or
 * replaces the list. The paging fields and isLoadMore come from the base fragment.
 */
package cn.melvirio.garmerix.competition;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.adapter.CompetitionAdapter;
import cn.melvirio.garmerix.competition.event.CompetitionEvent;
import cn.melvirio.garmerix.competition.presenter.CompetitionPresenter;
import cn.melvirio.garmerix.competition.view.CompetitionView;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 大利
 */
public class CompetitionFragment extends SmartRefreshLayoutFragment<CompetitionPresenter, CompetitionView> implements CompetitionView {
    private RecyclerView rlCompetition;
    private CompetitionAdapter adapter;
    private List<CompetitionEvent.DataBean> datas;

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        datas = new ArrayList<>();
        adapter = new CompetitionAdapter(datas, activity);
        rlCompetition.setLayoutManager(new LinearLayoutManager(activity));
        rlCompetition.setAdapter(adapter);

        presenyer.requestCompetition(pageIndex, pageContSize);
    }

    @Override
    protected CompetitionPresenter craterPresenter() {
        return new CompetitionPresenter();
    }


    @Override
    protected void initRefreshView(View frame) {
        rlCompetition = frame.findViewById(R.id.rl_competition);
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.competition_fragment_layout,null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        // The paging values come from the base fragment's fields, so the isLoadMore argument is
        // not read here.
        presenyer.requestCompetition(pageIndex, pageContSize);
    }

    @Override
    public void OnCompetition(CompetitionEvent competitionEvent) {
        stopRefesh();
        //刷新
        if (isLoadMore) {
            //加载更多
            datas.addAll(competitionEvent.getData());
        } else {
            datas = competitionEvent.getData();
        }
        adapter.setNewData(datas);
        // The empty view is set after each response, so the failure layout shows whenever the list
        // is empty.
        View view = LayoutInflater.from(activity).inflate(R.layout.emtry_failure_layout, null);
        adapter.setEmptyView(view);
    }

    @Override
    public void onError() {
        stopRefesh();
        if (adapter != null) {
            View view = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
            adapter.setEmptyView(view);
        }
    }
}
