/*
 * Shows one list of categories from the questions/category endpoint, titled with a fixed string,
 * with pull-to-refresh but no load-more. onBindView binds a MeansAdapter fed by a meansConverter
 * and loads the list through loadK2. A refresh runs loadK2 again, and loadK2's callbacks close the
 * refresh indicator. Tapping an entry opens QuestionActivity with that entry's categoryValue.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class MeansActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The back arrow bound to iv_back closes this activity.
     */
    @OnClick(R.id.iv_back)
    void OnClick() {
        finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.more_activity;
    }

    @BindView(R.id.recycle)
    RecyclerView mRecyclerView3 = null;


    private MeansAdapter mAdapterK2 = null;

    private BaseEntity entity;

    private LinearLayoutManager mManager2 = null;
    private meansConverter mDataConverterK2 = null;

    private LinearLayoutManager manager;
    private int page=2;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    public void onBindView(Bundle savedInstanceState) {
        tv_title.setText("学习资料");
        initRecyclerViewK2();
        loadK2();
        // The listener does not stop the spinner, so it keeps showing until loadK2 answers with
        // success or error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadK2();
                page=2;
                isLoading=false;
            }
        });

    }
    private boolean isLoading=false;

    /**
     * Nested scrolling is turned off, and the adapter starts on the converter's ENTITIES list
     * until loadK2 replaces it.
     */
    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(this);
        mRecyclerView3.setLayoutManager(mManager2);

        mDataConverterK2 = new meansConverter();
        mAdapterK2 = new MeansAdapter(R.layout.layout_means, mDataConverterK2.ENTITIES);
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
        // The entry is taken from the adapter's current data, so position must index the list last
        // set by loadK2.
        entity = mAdapterK2.getData().get(position);

        switch (view.getId()) {
            // Only taps on the item_means view react, passing the entry's categoryValue to
            // QuestionActivity.
            case R.id.item_means:
                Intent intent3 = new Intent(MeansActivity.this, QuestionActivity.class);
                intent3.putExtra("categoryValue", entity.getField("categoryValue"));
                startActivity(intent3);
                break;

        }


    }

    /**
     * Sends a GET with the account token. On success it clears the converter and makes the
     * converted response the whole list, so each refresh replaces rather than appends.
     */
    private void loadK2() {
        String mUrl =null;
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        String json = JSON.toJSONString(map);
        mUrl  ="/xxgf-api/activity/match/match/questions/category"  ;

        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // finishRefresh runs first so the spinner stops even if conversion throws.
                        // The exception is then swallowed and the list stays as it was.
                        try {
                            refreshLayout.finishRefresh();
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        } catch (Exception e) {

                        }

                    }
                }).error(new IError() {
            // A failed request only closes the refresh indicator, and the list keeps its previous
            // contents.
            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishRefresh();
            }
        })
                .build()
                .get();

    }

}
