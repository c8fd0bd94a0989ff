/*
 * Shows a competition list that loads page 1 on start, replaces it on pull-to-refresh, and fetches
 * further pages of ten on pull-up. Both requests call the same list endpoint with the account
 * token. JingsaiConverter turns each response into entities, and the adapter is built on the
 * converter's ENTITIES list, which loadK2 clears before converting. page holds the next page
 * number to fetch, and isLoading keeps at most one load-more in flight. Tapping an item's
 * line_item view opens phaseActivity with that row's id.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.homepage.EmptyFragment;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class JingsaiFragment extends EmptyFragment  implements BaseQuickAdapter.OnItemChildClickListener {

    private JingsaiAdapter mAdapterK2;
    private JingsaiConverter mDataConverterK2;
    private LinearLayoutManager mManager2,manager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseEntity entity;

    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;

    /**
     * Starts at 2 because page 1 comes from loadK2. It advances only after a non-empty page.
     */
    private int page=2;
    /**
     * Blocks a new load-more while one is in flight. It is cleared when the request succeeds or
     * fails.
     */
    private boolean isLoading=false;

    @Override
    public Object setLayout() {
        return R.layout.fragment_jingsai;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        initRecyclerViewK2();
        loadK2();
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed at once rather than when data arrives. Resetting page to 2
                // and clearing isLoading makes the next pull-up fetch page 2 after the new first
                // page.
                refreshLayout.finishRefresh();
                loadK2();
                page=2;
                isLoading=false;
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The spinner is closed at once. If a load-more request is still running, this
                // pull is ignored.
                refreshLayout.finishLoadMore();
                if (!isLoading){
                    isLoading=true;
                    loadData4(page);
                }

            }
        });

    }

    public static JingsaiFragment create() {
        return new JingsaiFragment();
    }

    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(getActivity());

        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new JingsaiConverter();
        // The adapter starts with the converter's ENTITIES list as its data.
        mAdapterK2 = new JingsaiAdapter(R.layout.competition_adapter_item,mDataConverterK2.ENTITIES);
        mRecyclerView3.setAdapter(mAdapterK2);
        mAdapterK2.setOnItemChildClickListener(this);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView3;
    }

    @Override
    public void emptyLoadData() {
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked entity is kept in the entity field.
        entity = mAdapterK2.getData().get(position);
        switch (view.getId()){
            case R.id.line_item:
                Intent intent = new Intent(getActivity(), phaseActivity.class);
                intent.putExtra("id", entity.getField("id"));
                startActivity(intent);
                break;
        }
    }
    //上拉加载更多
    private void loadData4(int pages){
        // Requests ten rows of the given page; e.g. the first pull-up after the initial load asks
        // for pageNum 2, and a non-empty answer moves page to 3.
        final WeakHashMap<String,Object> params=new WeakHashMap<>();
        params.put("pageSize", 10);
        params.put("pageNum", pages);
        String pageNumber = JSON.toJSONString(params);
        RestClient.builder()
                .url("/xxgf-api/activity/match/list")
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            refreshLayout.finishLoadMore();
                            // An empty rows array clears isLoading but leaves page unchanged, so
                            // the next pull-up asks for the same page. A non-empty page is
                            // appended to ENTITIES by convert, and that list is handed to the
                            // adapter.
                            JSONArray jsonArray = JSON.parseObject(response).getJSONArray("rows");
                            if (jsonArray.size()>0){
                                isLoading=false;
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                                page++;
                            }  else {
                                isLoading=false;
                            }
                        } catch (Exception e) {
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // A failed request clears isLoading without touching page, so the same page is
                // retried on the next pull-up.
                isLoading=false;
                try {
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {
                }
            }
        })
                .build()
                .get();

    }

    private void loadK2() {

        // Always asks for page 1 with ten rows.
        final WeakHashMap<String,Object> params=new WeakHashMap<>();
        params.put("pageSize", 10);
        params.put("pageNum", 1);
        RestClient.builder()
                .url("/xxgf-api/activity/match/list")
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            refreshLayout.finishRefresh();
                            // Clearing before conversion makes a refresh replace the list instead
                            // of appending to it.
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());

                        } catch (Exception e) {
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                try {
                    // On error the current list stays as it is.
                    refreshLayout.finishRefresh();
                } catch (Exception e) {
                }
            }
        })
                .build()
                .get();
    }


}
