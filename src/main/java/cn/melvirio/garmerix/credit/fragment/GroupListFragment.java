/*
 * Lists one group's pending join requests and lets each be allowed or refused. doDoes reads the
 * group id from the arguments and asks the presenter for a page. loadRefresh repeats the request,
 * and OnGroupApplyForEvent appends to the shared datas list or replaces it, sets it on the adapter
 * and shows an empty view with an icon when nothing is left. Adapter clicks arrive in OnAllow and
 * OnRefuse. The presenter's success callbacks, OnSuccess and OnRefuseSuc, reload from page 0 with
 * appending off.
 */
package cn.melvirio.garmerix.credit.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.adapter.GroupApplyForAdapter;
import cn.melvirio.garmerix.credit.evnet.GroupApplyForEvent;
import cn.melvirio.garmerix.credit.presenter.GroupListPresenter;
import cn.melvirio.garmerix.credit.view.GroupListView;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;

import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class GroupListFragment extends SmartRefreshLayoutFragment<GroupListPresenter, GroupListView> implements GroupListView, GroupApplyForAdapter.AdapterOnClickItem {

    private RecyclerView rl_list;
    private GroupApplyForAdapter adapter;
    private List<GroupApplyForEvent.DataBean> datas;
    private String id;
    /**
     * True appends the next response to datas, false replaces it. loadRefresh sets it and both
     * success callbacks clear it.
     */
    private boolean isLoadMore;

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getArguments().getString("id");
        presenyer.applyList(id,pageIndex,pageContSize);
    }

    @Override
    protected GroupListPresenter craterPresenter() {
        return new GroupListPresenter();
    }

    @Override
    protected void initRefreshView(View frame) {
        rl_list = frame.findViewById(R.id.rl_list);
        rl_list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GroupApplyForAdapter(datas,this);
        rl_list.setAdapter(adapter);
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.group_list_fragment, null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        presenyer.applyList(id,pageIndex,pageContSize);
    }

    @Override
    public void OnGroupApplyForEvent(GroupApplyForEvent groupApplyForEvent) {
        stopRefesh();
        List<GroupApplyForEvent.DataBean> data = groupApplyForEvent.getData();
        // Load-more stays enabled only after a full page, e.g. 10 rows for a page size of 10. A
        // shorter page marks the end.
        if (data.size() == pageContSize){
            refresh.setEnableLoadMore(true);
        }else{
            refresh.setEnableLoadMore(false);
        }
        if (isLoadMore){
            datas.addAll(data);
        }else{
            // The list is replaced by the response's own list, which later appends then extend.
            datas = data;
        }
        adapter.setNewData(datas);
        if (datas.size() == 0){
            View inflate = getLayoutInflater().inflate(R.layout.group_empty_layout, null);
            // The empty layout's image is set to the group icon before it becomes the adapter's
            // empty view.
            ImageView iv = inflate.findViewById(R.id.iv_1);
            ImageLoader.load(R.mipmap.icon_group_cy,iv);
            adapter.setEmptyView(inflate);
        }
    }

    @Override
    public void OnSuccess() {
        // Page 0 with appending off makes the reload rebuild the list from the server's first page
        // instead of adding to stale rows.
        pageIndex = 0;
        isLoadMore = false;
        presenyer.applyList(id,pageIndex,pageContSize);
    }

    @Override
    public void OnRefuseSuc() {
        pageIndex = 0;
        isLoadMore = false;
        presenyer.applyList(id,pageIndex,pageContSize);
    }

    @Override
    public void OnAllow(String tergarId) {
        // Sends both the group id field and the target id supplied by the adapter.
        presenyer.OnAllow(id,tergarId);
    }

    @Override
    public void OnRefuse(String id) {
        presenyer.OnRefuse(id);
    }
}
