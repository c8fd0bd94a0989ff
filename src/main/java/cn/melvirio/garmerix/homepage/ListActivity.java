/*
 * Toolbar-titled list of items from the veteranhomeList endpoint, filtered by the "type" Intent
 * extra, with pull-to-refresh and pull-to-load-more. A WeponAdapter is filled from a
 * WeaponConverter: loadK2 replaces the list with page 1, and loadData4 fetches later pages. The
 * page counter and the isLoading flag tie the listeners to the request callbacks. Here the refresh
 * and load-more indicators are closed only by those callbacks, not by the listeners. Taps open an
 * ad link in another app or open DynamicVideoDetailActivity.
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

public class ListActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener {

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
    /**
     * Next page for load-more. It is 2 after every refresh because loadK2 always covers page 1.
     */
    private int page = 2;
    private String type;
    private String title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String mUrl = null;

    @Override
    public void onBindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Sent unchanged as the "type" parameter of every request; it is null when the caller
        // omits the extra.
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        tv_toolbar_title.setText(title);
        mUrl = "/xxgf-api/homepage/veteranhomeList";

        initRecyclerViewK2();
        loadK2();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // No finishRefresh is called here, so the spinner keeps showing until loadK2's
                // success or error callback closes it.
                loadK2();
                page = 2;
                isLoading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No finishLoadMore is called here either; the indicator stays until loadData4
                // answers. isLoading blocks a second request while one is pending.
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
        // The adapter starts on the converter's ENTITIES list, and loads later swap in new lists
        // with setNewData.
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
        // The entry is read from the adapter's live data, so position is an index into the list
        // most recently set.
        entity = mAdapterK2.getData().get(position);
        String isAdFlag;
        // A missing or empty isAd counts as "0", so only the string "1" marks an ad.
        if (TextUtils.isEmpty(entity.getField("isAd"))) {
            isAdFlag = "0";
        } else {
            isAdFlag = entity.getField("isAd");
        }
        switch (view.getId()) {
            case R.id.re_bot:
                if (isAdFlag.equals("1")) {
                    // Ads with an empty adconnection do nothing, and an ad never falls through to
                    // the detail screen.
                    if (!TextUtils.isEmpty(entity.getField("adconnection"))) {
                        // Any exception from Uri.parse or startActivity, for example when no app
                        // handles the URI, is swallowed.
                        try {
                            Uri uri = Uri.parse(entity.getField("adconnection")); //指定网址
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {

                        }

                    }
                    return;
                }

                // Other items open the detail screen with the entry's id and the fixed type value
                // "12".
                Intent intent = new Intent(ListActivity.this, DynamicVideoDetailActivity.class);
                intent.putExtra("id", entity.getField("id"));
                intent.putExtra("type", "12");
                startActivity(intent);
                break;

        }


    }private void loadK2() {

        // Always requests pageNum 1 with pageSize 10 for the current type, with the account token
        // as a header. On success the converter is cleared, so the list holds only this page.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        map.put("type", type);
        String json = JSON.toJSONString(map);

        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // finishRefresh comes first because the listener does not stop the
                        // spinner; it must close even if conversion throws.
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
     * Loads the given page for the same type, with this activity passed to the builder's loader.
     * It converts without calling clearData first.
     */
    private void loadData4(int pages) {
        WeakHashMap<String, Object> map;
        map = new WeakHashMap<>();

        map.put("pageSize", 10);
        map.put("pageNum", pages);
        map.put("type", type);
        String json = JSON.toJSONString(map);

        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // This is the only place a successful load-more closes its indicator,
                        // since the listener leaves it open.
                        refreshLayout.finishLoadMore();
                        JSONObject responseObj = JSON.parseObject(response);
                        // A missing "rows" key gives null, which is treated as an empty page.
                        JSONArray array = responseObj == null ? null : responseObj.getJSONArray("rows");
                        // Both branches clear isLoading; only a non-empty rows array replaces the
                        // list and advances page.
                        if (array != null && array.size() > 0) {
                            isLoading = false;
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                            // For example, page 2 returning rows makes the next pull ask for 3,
                            // while an empty page 2 is retried on the next pull.
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // On failure the guard is released and page is unchanged, so the same page is
                // requested next time.
                refreshLayout.finishLoadMore();
                isLoading = false;
            }
        })
                .build()
                .get();

    }
}
