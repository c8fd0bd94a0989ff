/*
 * Full-screen list of items from the getNewsList endpoint, filtered by a type id and titled by the
 * Intent extras "type" and "title". onBindView reads those extras, binds a WeponAdapter fed by a
 * WeaponConverter, loads page 1 with loadK2, and installs refresh and load-more listeners. The
 * listeners and the request callbacks share the page counter and the isLoading flag. Item taps
 * open an ad URL in another app or open DynamicVideoDetailActivity.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

public class List2Activity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Filter taken from the "type" extra and sent as typeId with every request. It is null if the
     * caller gave no such extra.
     */
    private String type;
    private String title;
    private String mUrl = null;

    @OnClick(R.id.iv_toolbar_back)
    void OnClick() {
        finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.listactivity;
    }

    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3 = null;


    private WeponAdapter mAdapterK2 = null;

    private BaseEntity entity;

    private LinearLayoutManager mManager2 = null;
    private WeaponConverter mDataConverterK2 = null;

    private LinearLayoutManager manager;
    private Bean2 bean2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number the next load-more will request. Page 1 always comes from loadK2, so this starts
     * at 2 and goes up only after a non-empty page arrives.
     */
    private int page = 2;

    @Override
    public void onBindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        tv_toolbar_title.setText(title);
        // The endpoint is set here, before the first load, because both loadK2 and loadData4 read
        // mUrl.
        mUrl = "/xxgf-api/homepage/getNewsList";

        initRecyclerViewK2();
        loadK2();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed right away, and loadK2 closes it again on reply.
                // page goes back to 2 and the guard is cleared, so paging restarts after the
                // reloaded first page.
                refreshlayout.finishRefresh();
                loadK2();
                page = 2;
                isLoading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                // Only one load-more request runs at a time. isLoading is set here and cleared by
                // loadData4's success or error callback, and pulls in between are ignored.
                if (isLoading == false) {
                    isLoading = true;
                    loadData4(page);

                }
            }
        });

    }

    private boolean isLoading = false;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(this);
        mRecyclerView3.setLayoutManager(mManager2);

        mDataConverterK2 = new WeaponConverter();
        // The converter's ENTITIES list is the adapter's starting data, and each load replaces it
        // through setNewData.
        mAdapterK2 = new WeponAdapter(R.layout.recomment_item, mDataConverterK2.ENTITIES);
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
        // The tapped entry comes from the adapter's current list, so position refers to the data
        // most recently set.
        entity = mAdapterK2.getData().get(position);
        String isAdFlag;
        // An absent or empty isAd is treated as "0", and only "1" takes the ad branch.
        if (TextUtils.isEmpty(entity.getField("isAd"))) {
            isAdFlag = "0";
        } else {
            isAdFlag = entity.getField("isAd");
        }
        switch (view.getId()) {
            case R.id.re_bot:
                if (isAdFlag.equals("1")) {
                    // An ad without an adconnection value does nothing, and no ad ever reaches the
                    // detail screen.
                    if (!TextUtils.isEmpty(entity.getField("adconnection"))) {
                        // Any exception from parsing or launching the view intent, for example
                        // when no app can handle the URI, is swallowed and the tap is ignored.
                        try {
                            Uri uri = Uri.parse(entity.getField("adconnection")); //指定网址
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {

                        }

                    }
                    return;
                }

                // Regular items open the detail screen with the entry's id and the fixed type
                // value "3".
                Intent intent = new Intent(List2Activity.this, DynamicVideoDetailActivity.class);
                intent.putExtra("id", entity.getField("id"));
                intent.putExtra("type", "3");
                startActivity(intent);
                break;

        }


    }

    /**
     * Fetches pageNum 1 with pageSize 10 for the current typeId, with the account token as a
     * header. On success the converter is cleared first, so the list shows only this first page.
     */
    private void loadK2() {

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        map.put("typeId", type);
        String json = JSON.toJSONString(map);

        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh indicator is closed before conversion, so a parse failure
                        // still stops it. The failure is swallowed and the old list stays.
                        try {
                            refreshLayout.finishRefresh();
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        } catch (Exception e) {

                        }

                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishRefresh();
            }
        })
                .build()
                .get();

    }

    /**
     * Requests one more page for the same typeId, with this activity given to the builder's
     * loader. It does not clear the converter before converting, unlike loadK2.
     */
    private void loadData4(int pages) {
        WeakHashMap<String, Object> map;
        map = new WeakHashMap<>();

        map.put("pageSize", 10);
        map.put("pageNum", pages);
        map.put("typeId", type);
        String json = JSON.toJSONString(map);

        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // finishLoadMore is called again here even though the listener already
                        // closed the indicator.
                        refreshLayout.finishLoadMore();
                        JSONObject responseObj = JSON.parseObject(response);
                        // A response without "rows" gives a null array, handled like an empty one.
                        JSONArray array = responseObj.getJSONArray("rows");
                        if (array != null && array.size() > 0) {
                            isLoading = false;
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                            // The counter moves only on a non-empty rows array. A page 2 reply
                            // with rows sets page to 3; an empty one leaves it at 2.
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // On error the guard is released and page stays put, so the next pull asks for the
                // same page again.
                refreshLayout.finishLoadMore();
                isLoading = false;
            }
        })
                .build()
                .get();

    }
}
