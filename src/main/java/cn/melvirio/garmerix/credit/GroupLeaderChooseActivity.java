/*
 * Lets a group leader choose a successor before leaving. doDoes reads the "id" and "groupId"
 * extras and loads member pages of 10. Refresh replaces the list and load-more appends to it. A
 * tap on a row stores that member through the groupLeader callback. The confirm button then calls
 * quitGroup with groupId and the chosen member's id, and OnBaseSuc closes the screen once the
 * presenter reports success.
 */
package cn.melvirio.garmerix.credit;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.adapter.GroupLeaderAdapter;
import cn.melvirio.garmerix.credit.evnet.GroupApplyEvent;
import cn.melvirio.garmerix.credit.presenter.GroupLeaderChoosePresenter;
import cn.melvirio.garmerix.credit.view.GroupLeaderChooseView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupLeaderChooseActivity extends BaseActivity<GroupLeaderChoosePresenter,GroupLeaderChooseView>
        implements OnLoadMoreListener, OnRefreshListener, GroupLeaderChooseView, GroupLeaderAdapter.GroupLeaderChoose {

    private int pageIndex=0;
    /**
     * Page size for member requests; a shorter result means the last page.
     */
    private  int pageCount=10;
    private RecyclerView rl_group;
    private SmartRefreshLayout refresh;
    private GroupLeaderAdapter adapter;
    private List<GroupApplyEvent.DataBean> dataBeans;
    private boolean isLoadMore;
    private RefreshLayout rl_more;
    private RefreshLayout rl_Refresh;
    /**
     * Member chosen as the new leader; null until a row is tapped.
     */
    private GroupApplyEvent.DataBean dataBean;
    private String groupId;
    private String id;


    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.ib_back).setOnClickListener(listener->{
            finish();
        });
        refresh=viewContent.findViewById(R.id.refresh);
        rl_group=viewContent.findViewById(R.id.rl_group);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // With no member chosen, the tap does nothing.
        findViewById(R.id.tv_sure).setOnClickListener(listener->{
            if (dataBean!=null) {
                mPresenter.quitGroup(groupId,dataBean.getId());
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.leader_layout_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        groupId = getIntent().getStringExtra("groupId");
        // The list and adapter are set up here rather than in initView; the first request for page
        // 0 follows them.
        rl_group.setLayoutManager(new LinearLayoutManager(this));
        dataBeans = new ArrayList<>();
        adapter = new GroupLeaderAdapter(dataBeans,this);
        rl_group.setAdapter(adapter);
        mPresenter.groupList(id,pageIndex,pageCount);
    }

    @Override
    protected GroupLeaderChoosePresenter createPresenter() {
        return new GroupLeaderChoosePresenter();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        rl_more=refreshLayout;
        isLoadMore=true;
        pageIndex+=1;
        mPresenter.groupList(id,pageIndex,pageCount);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //刷新
        isLoadMore=false;
        rl_Refresh=refreshLayout;
        pageIndex=0;
        mPresenter.groupList(id,pageIndex,pageCount);
    }

    public void stopRefresh(){
        if (rl_more!=null)
        rl_more.finishLoadMore(true);
        if (rl_Refresh!=null)
        rl_Refresh.finishRefresh(true);
    }

    @Override
    public void OnGroupList(GroupApplyEvent groupApplyEvent) {
        stopRefresh();
        List<GroupApplyEvent.DataBean> data = groupApplyEvent.getData();
        // With a size of 10, a page of 10 rows keeps load-more on and a page of 4 turns it off.
        if (data.size()!=pageCount) {
            refresh.setEnableLoadMore(false);
        }else {
            refresh.setEnableLoadMore(true);
        }
        // Append for load-more, replace for refresh; the adapter is always given the current list
        // object.
        if (isLoadMore) {
            dataBeans.addAll(data);
        }else {
            dataBeans=data;
        }
        adapter.setNewData(dataBeans);
    }

    @Override
    public void OnBaseSuc() {
        finish();
    }

    @Override
    public void groupLeader(int position) {
        Log.i("groupLeader", "groupLeader: "+position);
        // The selection is read from the list as it is now. A later refresh replaces the list but
        // keeps this chosen member object.
        dataBean = dataBeans.get(position);
    }
}
