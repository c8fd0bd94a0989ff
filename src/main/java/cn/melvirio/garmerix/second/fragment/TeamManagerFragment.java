package cn.melvirio.garmerix.second.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.adapter.TeamManagerListAdapter;
import cn.melvirio.garmerix.second.bean.TeamManagerListBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.view.FragmentLazy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged member list for one group; fragmentId 1 lists current members without the leader, any
 * other value lists new join requests.
 */
public class TeamManagerFragment extends FragmentLazy {
    @BindView(R.id.rv_study_team)
    RecyclerView rvStudyTeam;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;

    private List<TeamManagerListBean> mList;
    private TeamManagerListAdapter mAdapter;
    private int fragmentId;

    private int page = 1;
    private int pageSize = 10;
    private String groupid;
    private boolean isShowDialog = true;


    /**
     * As in StudyTeamFragment, fragmentId is also kept in the arguments Bundle so a fragment
     * recreated by the system keeps it.
     */
    public static TeamManagerFragment getInstance(int fragmentId) {
        TeamManagerFragment fragment = new TeamManagerFragment();
        fragment.fragmentId = fragmentId;
        Bundle args = new Bundle();
        args.putInt("fragmentId", fragmentId);
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            fragmentId = getArguments().getInt("fragmentId", fragmentId);
        }
        View view = inflater.inflate(R.layout.jy_fragment_study_team_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The group id comes from the host activity's intent extra "id", so the activity must
        // supply it before this view is created.
        groupid = getActivity().getIntent().getStringExtra("id");
        initRv();
        initSrl();
        return view;
    }

    private void initRv() {
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStudyTeam.setLayoutManager(linearLayoutManager);
        rvStudyTeam.setNestedScrollingEnabled(false);
        mAdapter = new TeamManagerListAdapter(mList);
        rvStudyTeam.setAdapter(mAdapter);

        // Row taps do nothing; actions come only from child buttons.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each action reads its target row from mList by position and then reloads the
                // list by auto-refresh on success.
                switch (view.getId()) {
                    case R.id.tv_item_agree:
                        httpAgree(position);
                        break;
                    case R.id.tv_item_cancel:
                        httpCancel(position);
                        break;
                    case R.id.tv_item_remind:
                        httpDeletePeople(position);
                        break;
                }
            }
        });
    }

    /**
     * 请求-同意
     *
     * @param position
     */

    private void httpAgree(int position) {
        SubscriberOnNextListener<BaseBean> baseBeanSubscriberOnNextListener = baseBean -> {
            //操作数据
            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                ToastUtils.showToast("已允许");
                srlMain.autoRefresh();

            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> stringObjectMap = new HashMap<>();
        // The "id" sent is the row's own id, with groupid and userid identifying the member.
        stringObjectMap.put("id", mList.get(position).getId());
        stringObjectMap.put("groupid", groupid);
        stringObjectMap.put("userid", mList.get(position).getUserid());
        HttpMethods.getInstance().agree(new ProgressSubscriber<>(baseBeanSubscriberOnNextListener, mContext, isShowDialog), stringObjectMap);
    }

    /**
     * 请求-拒绝
     *
     * @param position
     */
    private void httpCancel(int position) {
        SubscriberOnNextListener<BaseBean> baseBeanSubscriberOnNextListener = baseBean -> {
            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                ToastUtils.showToast("已拒绝");
                srlMain.autoRefresh();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("id", mList.get(position).getId());
        stringObjectMap.put("groupid", groupid);
        stringObjectMap.put("userid", mList.get(position).getUserid());
        HttpMethods.getInstance().refuse(new ProgressSubscriber<>(baseBeanSubscriberOnNextListener, mContext, isShowDialog), stringObjectMap);
    }

    /**
     * 初始化刷新控件
     */
    private void initSrl() {
        srlMain.setEnableAutoLoadMore(false);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                refresh();
            }
        });

        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more advances page by one and appends; page 2 with pageSize 10
                // requests rows 11 to 20.
                refreshLayout.finishLoadMore(1500);
                page++;
                isShowDialog = false;
                initData();
            }
        });


    }

    /**
     * 移除学习小组成员
     *
     * @param position
     */
    private void httpDeletePeople(int position) {
        SubscriberOnNextListener<BaseBean> baseBeanSubscriberOnNextListener = baseBean -> {
            //操作数据
            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                ToastUtils.showToast("移除成功");
                srlMain.autoRefresh();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> stringObjectMap = new HashMap<>();
        // Removal sends only the row id, without groupid or userid.
        stringObjectMap.put("id", mList.get(position).getId());
        HttpMethods.getInstance().deletePeopleById(new ProgressSubscriber<>(baseBeanSubscriberOnNextListener, mContext, isShowDialog), stringObjectMap);
    }

    /**
     * 刷新方法
     */
    private void refresh() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // Page resets to 1 together with clearing so the first page is not appended onto stale
        // rows.
        page = 1;
        isShowDialog = false;
        initData();
    }


    /**
     * 网络请求
     */
    @Override
    protected void initData() {
        //接口监听
        SubscriberOnNextListener<BaseBean<List<TeamManagerListBean>>> listBaseBean = baseBean -> {

            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                if (baseBean.getRows() != null) {
                    mList.addAll(baseBean.getRows());
                    // Leaders are filtered out of the member list. After a removal the next item
                    // shifts to index i and the loop increments past it, so two adjacent leaders
                    // leave the second one in place.
                    if (fragmentId == 1) {
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getIsgroupleader() == 1) {
                                mList.remove(i);
                            }
                        }
                    }
                    // The item type is set to fragmentId, which the adapter uses to choose the row
                    // layout; the whole accumulated list is re-tagged on every page.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setItemType(fragmentId);
                    }

                }
                //操作数据
                if (mList.size() == 0 && page == 1) {
                    View view = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
                    mAdapter.setEmptyView(view);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        //网络请求条件
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("userid", AccountUtil.getUserID());
        // The server uses 1-based page numbers, starting from the initial value 1.
        stringObjectMap.put("pageNum", page);
        stringObjectMap.put("pageSize", pageSize);
        stringObjectMap.put("groupid", groupid);
        //请求网络
        if (fragmentId == 1) {
            HttpMethods.getInstance().getJoinGroupPeoples(new ProgressSubscriber<>(listBaseBean, mContext, isShowDialog), stringObjectMap);
        } else {
            HttpMethods.getInstance().getNewJoinPeoples(new ProgressSubscriber<>(listBaseBean, mContext, isShowDialog), stringObjectMap);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
