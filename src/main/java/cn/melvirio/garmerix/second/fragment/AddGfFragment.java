/*
 * Shows a paged, searchable list in a pull-to-refresh view and opens a details screen when a row
 * is tapped. Each page is fetched through HttpMethods.list with the page number, a page size of
 * 10, the text of the host activity's search box and a type taken from fragmentId. Each successful
 * response is appended to mList, which the adapter shares. A pull-down, or an "add_gf" event while
 * this page is visible, resets to page 1; a pull-up advances the page and appends. initViews must
 * build the view first, because initData reads the search box and the adapter set up there.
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.activity.GFDetailsActivty;
import cn.melvirio.garmerix.second.adapter.AddGfAdapter;
import cn.melvirio.garmerix.second.bean.AddGfBean;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGfFragment extends FragmentLazy {

    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    @BindView(R.id.rv_study_team)
    RecyclerView rvStudyTeam;

    private AddGfAdapter mAdapter;
    private List<AddGfBean> mList;

    /**
     * Starts true, so only the first load passes true to ProgressSubscriber; refresh and load-more
     * set it to false before they request.
     */
    private boolean isShowDialog = true;
    /**
     * One-based page number sent as pageNum; refresh resets it to 1 and each load-more increments
     * it.
     */
    private int page = 1;
    /**
     * Chooses the type filter: 0 sends an empty type, and any other value is sent as the type
     * itself.
     */
    private int fragmentId;
    /**
     * Looked up in the host activity rather than in this fragment's layout, so its text comes from
     * a search box the activity owns.
     */
    private EditText et_search;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible=false;
    }

    /**
     * Set by the lazy-visibility callbacks, so an "add_gf" event reloads only the page currently
     * shown.
     */
    private boolean isVisible;
    @Override
    protected void onVisible() {
        super.onVisible();
        isVisible=true;
    }
    Unbinder unbinder;

    /**
     * The id is kept both in the field and in the arguments bundle, so it is still there when the
     * framework re-creates the fragment from its arguments.
     */
    public static AddGfFragment getInstance(int fragmentId) {
        AddGfFragment fragment = new AddGfFragment();
        fragment.fragmentId = fragmentId;
        Bundle args = new Bundle();
        args.putInt("fragmentId", fragmentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.jy_fragment_study_gf_layout,container,false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The argument value wins; the field value is used only when the key is absent.
            fragmentId = getArguments().getInt("fragmentId", fragmentId);
        }
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        et_search=getActivity().findViewById(R.id.et);
        initRv();
        initSrl();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postEevent(JyMessageEvent evnt) {
        // Other event types, and "add_gf" while this page is hidden, are ignored.
        if (evnt.getType().equals("add_gf")&&isVisible) {
            refresh();
        }

    }

    private void initRv() {
        mList=new ArrayList<>();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStudyTeam.setLayoutManager(linearLayoutManager);
        rvStudyTeam.setNestedScrollingEnabled(false);
        mAdapter=new AddGfAdapter(R.layout.jy_item_add_gf,mList);
        rvStudyTeam.setAdapter(mAdapter);
        // position indexes mList directly, which is the same list the adapter displays.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent();
            intent.setClass(mContext, GFDetailsActivty.class);
            intent.putExtra("id",mList.get(position).getId());
            startActivity(intent);
        });

    }

    private void initSrl() {
        // Load-more runs only on an explicit pull-up, not when the list is scrolled to its end.
        srlMain.setEnableAutoLoadMore(false);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after a 1500 ms delay whether or not the request has finished.
                refreshLayout.finishRefresh(1500);
                refresh();
            }
        });

        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                // Pages append: after a refresh page is 1, so one pull-up requests pageNum 2 and
                // adds its rows below the first 10.
                page++;
                isShowDialog=false;
                initData();
            }
        });
    }

    private void refresh() {
        // The list is emptied and the adapter notified before the request, so old rows disappear
        // at once and the response fills an empty list from page 1.
        mList.clear();
        page=1;
        isShowDialog=false;
        mAdapter.notifyDataSetChanged();
        initData();
    }


    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<AddGfBean>>> onNextListener = baseBean -> {
            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                mList.addAll(baseBean.getRows());
                // Tags are rebuilt for every item in mList, including rows from earlier pages.
                // Each item gets a single label: one for type 1 and the other for any other type.
                for(int i=0;i<mList.size();i++){
                    List<String> mTagList=new ArrayList<>();
                    if(mList.get(i).getType()==1){
                        mTagList.add("单位");
                    }else{
                        mTagList.add("个人");
                    }
                    mList.get(i).setList(mTagList);

                }
                // The empty layout is installed only when the combined list is still empty after
                // appending, for example when page 1 returns no rows.
                if(mList.size()==0){
            View inflate = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
            // 设置没有数据的布局
            mAdapter.setEmptyView(inflate);
        }
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast("接口错误");
            }

        };
        Map<String, Object>map=new HashMap<>();
        map.put("pageNum",page);
        map.put("pageSize",10);
        map.put("name",et_search.getText().toString());
        // Example: fragmentId 0 sends type as an empty string, and fragmentId 2 sends type 2.
        if(fragmentId==0){
            map.put("type", "");

        }else{
            map.put("type", fragmentId );
        }
        HttpMethods.getInstance().list(new ProgressSubscriber<List<AddGfBean>>(onNextListener,mContext, isShowDialog),map);


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only while registered; the binder is released afterwards, which nulls the
        // bound views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();

    }
}
