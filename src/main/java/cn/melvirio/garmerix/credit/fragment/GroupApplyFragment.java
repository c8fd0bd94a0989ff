/*
 * Shows one group's member list, a page at a time, in a pull-to-refresh RecyclerView and lets a
 * row be removed. doDoes reads the group id from the fragment arguments and requests a page.
 * loadRefresh repeats that request for the inherited pageIndex. The presenter answers through
 * OnGroupApplyEvent, which appends to the shared datas list or replaces it, then hands it to the
 * adapter. Remove passes a row's id to the presenter, whose success callback onBaseSu reloads from
 * page 0.
 */
package cn.melvirio.garmerix.credit.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.adapter.GroupApplyListAdapter;
import cn.melvirio.garmerix.credit.evnet.GroupApplyEvent;
import cn.melvirio.garmerix.credit.presenter.GroupApplyPresenter;
import cn.melvirio.garmerix.credit.view.GroupApplyView;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyFragment extends SmartRefreshLayoutFragment<GroupApplyPresenter, GroupApplyView> implements GroupApplyView, GroupApplyListAdapter.GroupApplyRemove {

    private RecyclerView rl_apply_list;
    private List<GroupApplyEvent.DataBean> datas;
    private GroupApplyListAdapter adapter;
    private String id;
    /**
     * Set by loadRefresh and read in OnGroupApplyEvent: true appends the response to datas, false
     * replaces it.
     */
    private boolean isLoadMore;


    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getArguments().getString("id");
        presenyer.memberList(id,pageIndex,pageContSize);
    }

    @Override
    protected GroupApplyPresenter craterPresenter() {
        return new GroupApplyPresenter();
    }


    @Override
    protected void initRefreshView(View frame) {
        rl_apply_list = frame.findViewById(R.id.rl_apply_list);
        rl_apply_list.setLayoutManager(new LinearLayoutManager(activity));
        datas = new ArrayList<>();
        adapter = new GroupApplyListAdapter(datas,this);
        rl_apply_list.setAdapter(adapter);
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.group_apply_fragment, null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        presenyer.memberList(id,pageIndex,pageContSize);
    }

    @Override
    public void OnGroupApplyEvent(GroupApplyEvent groupApplyEvent) {
        stopRefesh();
        List<GroupApplyEvent.DataBean> data = groupApplyEvent.getData();
        // A full page means more rows may follow. For example, with a page size of 10, a response
        // of 10 rows keeps load-more on, while 7 rows turns it off.
        if(data.size() == pageContSize){
            refresh.setEnableLoadMore(true);
        }else{
            refresh.setEnableLoadMore(false);
        }
        if (isLoadMore){
            datas.addAll(data);
        }else{
            // Replacing points datas at the response's own list, so later appends and Remove
            // lookups work on that list.
            datas = data;
        }
        adapter.setNewData(datas);
        if (datas.size() == 0){
            View inflate = getLayoutInflater().inflate(R.layout.group_empty_layout, null);
            adapter.setEmptyView(inflate);
        }
    }

    @Override
    public void onBaseSu() {
        // Cleared so the reload after a removal replaces the list instead of appending page 0 to
        // the old rows.
        isLoadMore = false;
        pageIndex = 0;
        presenyer.memberList(id,pageIndex,pageContSize);
    }

    @Override
    public void Remove(int position) {
        // position indexes datas, the same list last passed to setNewData.
        GroupApplyEvent.DataBean dataBean = datas.get(position);
        presenyer.removeGroup(dataBean.getId());
    }
}
