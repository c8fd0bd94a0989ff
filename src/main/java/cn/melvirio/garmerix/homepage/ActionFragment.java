/*
 * Shows a paged list of hot videos with pull-to-refresh and load-more. onBindView builds the list,
 * fetches page 1 and wires the refresh layout: refresh fetches page 1 again and resets paging,
 * while load-more fetches the next page. A1Converter feeds Action5Adapter through the converter's
 * ENTITIES list, which both share. Both fetches GET the same endpoint with a page size of 2 and
 * the account token as header. Page 1 clears the converter before converting, while later pages
 * add to what it already holds, and the adapter is handed the whole list each time. The page
 * counter and the isLoading flag are shared between the listeners and the request callbacks.
 */
package cn.melvirio.garmerix.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

//热视频
public class ActionFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3 = null;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout = null;
    private LinearLayoutManager manager;
    private Action5Adapter mAdapterK2;
    private A1Converter mDataConverterK2;
    private LinearLayoutManager mManager2;
    /**
     * The next page to request on load-more. It starts at 2 because loadK2 fetches page 1, and
     * each non-empty load-more response advances it (2, 3, 4, ...).
     */
    private int page=2;
    /**
     * True while a load-more request is outstanding, so repeated load-more events don't send
     * overlapping requests for the same page. Both callbacks set it back to false.
     */
    private boolean isLoading=false;

    public static ActionFragment create() {
        return new ActionFragment();
    }

    @Override

    public Object setLayout() {
        return R.layout.fragment_action;
    }

    @Override

    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // The adapter must exist before loadK2's callback hands it data, so the list is set up
        // first.
        initRecyclerViewK2();
        loadK2();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadK2();
                // Refresh restarts paging: the next load-more asks for page 2 again, following the
                // page 1 that loadK2 has just requested.
                page = 2;
                isLoading=false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }

    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(getActivity());
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new A1Converter();
        // The adapter is created over the converter's ENTITIES list, so the converter and the
        // adapter share one list.
        mAdapterK2 = new Action5Adapter(R.layout.we_media_layout_two, mDataConverterK2.ENTITIES);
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
        switch (view.getId()) {
        }
    }

    /**
     * Requests one further page of two rows and adds its rows after those the converter already
     * holds. The refresh layout's load-more indicator is closed whether the request succeeds or
     * fails.
     */
    private void loadData4(int pageNum) {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageSize", 2);
        map.put("pageNum", pageNum);
        map.put("userid", "00199f69250e4c1a9c5d9e8f95908032");
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/videoHot/getVideos")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishLoadMore();
                        final JSONArray jsonArray = JSON.parseObject(response).getJSONArray("rows");
                        // An empty or missing rows array means there are no further pages. The
                        // list is left as it is and page does not advance, so the next load-more
                        // asks for the same page again.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            isLoading = false;
                            // clearData is not called here, so convert adds this page's rows to
                            // the earlier ones and setNewData receives the full list. For example,
                            // 2 rows from page 1 plus 2 from page 2 gives 4.
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishLoadMore();
                        isLoading = false;
                    }
                })
                .build()
                .get();
    }

    /**
     * Loads page 1, both for the first display and for pull-to-refresh, replacing the list
     * contents.
     */
    private void loadK2() {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageSize", 2);
        map.put("pageNum", 1);
        map.put("userid", "00199f69250e4c1a9c5d9e8f95908032");
        RestClient.builder()
                .url("/xxgf-api/videoHot/getVideos")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Any exception thrown while closing the refresh indicator or converting
                        // the response is caught and ignored.
                        try {
                            refreshLayout.finishRefresh();
                            // Clearing before convert makes the list hold only page 1; otherwise a
                            // refresh would add page 1 again after the rows already shown.
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        } catch (Exception e) {

                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }

    /**
     * Fetches page 2 on its own and replaces the list with it. Unlike loadK2 and loadData4, it
     * changes neither the refresh indicator nor the paging state.
     */
    private void loadK3() {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageSize", 2);
        map.put("pageNum", 2);
        map.put("userid", "00199f69250e4c1a9c5d9e8f95908032");
        RestClient.builder()
                .url("/xxgf-api/videoHot/getVideos")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        } catch (Exception e) {

                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .get();
    }
}
