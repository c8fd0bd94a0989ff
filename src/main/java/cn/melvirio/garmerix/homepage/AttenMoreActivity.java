/*
 * Shows a paged list of recommended entries from getRecommendList, 20 per page, with
 * pull-to-refresh and load-more, and lets the user open an entry or toggle following it.
 * onBindView sets up the RecyclerView over the converter's ENTITIES list, loads page 1, and
 * registers listeners that share the page and isLoading fields. A follow tap posts to the
 * attention endpoint and flips the row's isAttention on success. The back button returns result
 * code 3 to the caller.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.EmptyActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class AttenMoreActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView3;
    private LinearLayoutManager mManager2;
    private DefenseConverter2 mDataConverterK2;
    private LinearLayoutManager manager;
    /**
     * Next page to request on load-more. It starts at 2 because loadK2 fetches page 1, goes back
     * to 2 on refresh, and advances only after a non-empty page.
     */
    private int page = 2;
    /**
     * Guards load-more so no new request is sent while one is pending. Both the success and error
     * callbacks clear it.
     */
    private boolean isLoading = false;
    private BaseEntity entity;
    private MoreAdapter mAdapterK2;

    @Override
    public Object setLayout() {
        return R.layout.more_activity;
    }


    @Override
    public void onBindView(Bundle savedInstanceState) {
        initRecyclerViewK2();
        loadK2();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadK2();
                page = 2;
                isLoading = false;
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
        mManager2 = new LinearLayoutManager(this);
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new DefenseConverter2();
        mAdapterK2 = new MoreAdapter(R.layout.layout_recomment_user, mDataConverterK2.ENTITIES);
        mRecyclerView3.setAdapter(mAdapterK2);
        mAdapterK2.setOnItemChildClickListener(this);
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
        // entity is the tapped row, looked up in the adapter's current data at this position.
        entity = mAdapterK2.getData().get(position);
        switch (view.getId()) {
            case R.id.li:
                Intent intent3 = new Intent(AttenMoreActivity.this, GuofangInfoActivity.class);
                intent3.putExtra("id", entity.getField("id"));
                // The row's isAttention value is sent under the extra name "type".
                intent3.putExtra("type", entity.getField("isAttention"));
                startActivity(intent3);
                break;
            case R.id.rb_follow:
                // clicked holds this row for the callback, because entity is a field that a later
                // tap can replace before the response arrives.
                final BaseEntity clicked = entity;
                WeakHashMap<String, Object> map = new WeakHashMap<>();
                map.put("nationaldefenseId", entity.getField("id"));
                JSON.toJSONString(map);
                String mUrl = "/xxgf-api/api/nationaldefense/nationaldefenseAttention";
                RestClient.builder()
                        .url(mUrl)
                        .header(AccountUtil.getToken())
                        .params(map)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                // Only "0" turns into "1"; any other value, "1" included, turns
                                // into "0". Only this row is redrawn.
                                if (clicked.getField("isAttention").equals("0")) {
                                    clicked.setField("isAttention", "1");
                                    mAdapterK2.notifyItemChanged(position);
                                } else {
                                    clicked.setField("isAttention", "0");
                                    mAdapterK2.notifyItemChanged(position);
                                }

                            }
                        })
                        .error(new IError() {
                            // On failure isAttention stays as it was.
                            @Override
                            public void onError(int code, String message) {

                            }
                        })
                        .build()
                        .post();

                break;

        }

    }


    @OnClick(R.id.back)
    void OnClick() {

        Intent intent = new Intent();
        // A caller that started this screen for a result receives code 3 with an empty intent.
        setResult(3, intent);
        finish();


    }

    /**
     * Loads page 1 of 20 rows and replaces the list. clearData runs before convert because this
     * response restarts the list.
     */
    private void loadK2() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/getRecommendList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // finishRefresh comes first inside the try, so the refresh indicator
                            // stops even if the conversion that follows throws and is swallowed.
                            refreshLayout.finishRefresh();
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        } catch (Exception e) {

                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }

    /**
     * Requests the given page of 20 rows for load-more and passes this activity to the request's
     * loader.
     */
    private void loadData4(int pageNum) {


        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/api/nationaldefense/getRecommendList";

        map.put("pageSize", 20);
        map.put("pageNum", pageNum);
        JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {
                        // The load-more indicator is stopped before the body is parsed.
                        refreshLayout.finishLoadMore();

                        JSONObject object = JSON.parseObject(response);
                        JSONArray rows1 = object.getJSONArray("rows");
                        // An empty page keeps page as it is, so the same page is requested on the
                        // next load-more. A response missing "rows" is handled like an empty page.
                        if (rows1 != null && rows1.size() > 0) {
                            isLoading = false;
                            // The converter is not cleared here, unlike in loadK2. For example,
                            // once page 2 arrives, page becomes 3.
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                            page = page + 1;
                        } else {
                            isLoading = false;
                        }


                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        // A failed request leaves page unchanged, so the next load-more asks for
                        // the same page.
                        refreshLayout.finishLoadMore();
                        isLoading = false;
                    }
                })
                .build()
                .get();
    }
}
