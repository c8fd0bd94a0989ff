/*
 * Shows a vertical list of study teams for the current user, loaded from one of two endpoints
 * chosen by fragmentId (0 asks getMyJoinGroup, 1 asks getMyCreateGroup). initViews reads
 * fragmentId back from the arguments, binds the views and sets up the list and the pull-to-refresh
 * header. initData sends a userid request and appends the returned rows to mList, which the
 * adapter displays. Pull-to-refresh clears mList and calls initData again without the progress
 * dialog. Tapping a row opens the details screen, and returning from it with result code 2
 * triggers the same refresh.
 */
package cn.melvirio.garmerix.second.fragment;

import android.content.Intent;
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
import cn.melvirio.garmerix.second.activity.StudyTeamDetailsActivty;
import cn.melvirio.garmerix.second.adapter.StydyTeamAdapter;
import cn.melvirio.garmerix.second.bean.StudyTeamBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.view.FragmentLazy;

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

public class StudyTeamFragment extends FragmentLazy {
    private View loadingView;

    @BindView(R.id.rv_study_team)
    RecyclerView rvStudyTeam;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;

    /**
     * The adapter is built on this same list, so every change here must be followed by
     * notifyDataSetChanged, as refresh and the request callback do.
     */
    private List<StudyTeamBean> mList;
    private StydyTeamAdapter mAdapter;
    //判断进入是哪个频道
    private int fragmentId;
    /**
     * Only the first request shows the progress dialog, because refresh sets this to false and
     * nothing sets it back.
     */
    private boolean isShowDialog = true;


    /**
     * fragmentId is also kept in the arguments Bundle so a fragment recreated by the system keeps
     * its channel.
     */
    public static StudyTeamFragment getInstance(int fragmentId) {
        StudyTeamFragment fragment = new StudyTeamFragment();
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
            // The field is the default, so a missing key keeps what getInstance set; after
            // recreation only the Bundle still holds the channel.
            fragmentId = getArguments().getInt("fragmentId", fragmentId);
        }
        View view = inflater.inflate(R.layout.jy_fragment_study_team_layout, container, false);
        // Fills rvStudyTeam and srlMain, which initRv and initSrl use right after, so it must come
        // first.
        unbinder = ButterKnife.bind(this, view);
        loadingView = view.findViewById(R.id.loading_view);
        //初始化
        initRv();
        initSrl();
        return view;
    }

    /**
     * 初始化列表
     */
    private void initRv() {
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStudyTeam.setLayoutManager(linearLayoutManager);
        rvStudyTeam.setNestedScrollingEnabled(false);
        mAdapter = new StydyTeamAdapter(R.layout.jy_item_study_team, mList);
        rvStudyTeam.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(mContext, StudyTeamDetailsActivty.class);
            // position indexes mList directly, so the list and the adapter must stay in step.
            intent.putExtra("id", mList.get(position).getId());

            // Channel 0 (joined groups) opens details with leader false; any other id, including
            // 1, opens it with leader true.
            if (fragmentId == 0) {
                intent.putExtra("leader", false);
            } else {
                intent.putExtra("leader", true);
            }
            // Request code 2 is the one onActivityResult checks for.
            startActivityForResult(intent, 2);
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initSrl() {
        srlMain.setEnableAutoLoadMore(false);
        // Load-more is switched off, so only pull-to-refresh can reload.
        srlMain.setEnableLoadMore(false);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the header after 1.5 s whether or not the request has answered.
                refreshLayout.finishRefresh(1500);
                refresh();
            }
        });

        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This listener only closes the footer and does not fire while load-more is
                // disabled.
                refreshLayout.finishLoadMore(1500);
            }
        });


    }

    /**
     * 刷新方法
     */
    private void refresh() {
        // Clearing first is needed because initData appends rows instead of replacing them;
        // without it a refresh would duplicate the list.
        mList.clear();
        isShowDialog = false;
        mAdapter.notifyDataSetChanged();
        initData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // autoRefresh runs the refresh listener above, so a result of 2 clears the list and
        // fetches it again.
        if (requestCode == 2 && resultCode == 2) {
            srlMain.autoRefresh();
        }

    }

    /**
     * 网络请求
     */
    @Override
    protected void initData() {
        //接口监听
        SubscriberOnNextListener<BaseBean<List<StudyTeamBean>>> listSubscriberOnNextListener = baseBean -> {

            // On a non-success code mList is left unchanged and a toast is shown; after a refresh
            // this leaves the list empty.
            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                //操作数据
                mList.addAll(baseBean.getRows());
                // The empty view is set only when the list is still empty after appending, e.g.
                // when the server returns zero rows.
                if (mList.size() == 0) {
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
        //请求网络
        switch (fragmentId) {
            // Any fragmentId other than 0 or 1 sends no request, so the list stays empty.
            case 0:
                HttpMethods.getInstance().getMyJoinGroup(new ProgressSubscriber<>(listSubscriberOnNextListener, mContext, isShowDialog), stringObjectMap);
                break;
            case 1:
                HttpMethods.getInstance().getMyCreateGroup(new ProgressSubscriber<>(listSubscriberOnNextListener, mContext, isShowDialog), stringObjectMap);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }
}
