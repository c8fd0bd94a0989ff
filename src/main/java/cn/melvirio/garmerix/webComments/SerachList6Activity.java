/*
 * Shows one page of getFinishDetailList for the instruction number and user id taken from the
 * intent, with the county extra as its title. onBindView sets up the list and loads it at once,
 * and later refreshes and empty-state reloads go through loadK as well. Each answer is turned into
 * entries by KejiaoConverter5, which replace the adapter's data.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

/**
 * Last level of the drill-down over getFinishDetailList: the members of a group without a lower
 * leader, with their own task state, for the intent's person and instruction number.
 */
public class SerachList6Activity extends EmptyActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swip)
    SwipeRefreshLayout mRefresh;
    /**
     * Both ids come from the intent once in onBindView and are reused for every reload.
     */
    private String instructionNo;
    private String userId;
    /**
     * The adapter is built on this converter's ENTITIES, so the converter and the adapter are made
     * together.
     */
    private KejiaoConverter5 mDataConverterK;
    private KejiaoAdapter6 mAdapterK;

    @OnClick(R.id.iv_back)
    void OnClickFinish() {
        this.finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_two_list4;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // The refresh layout is bound before this call, so it can be wired here.
        initRefreshLayout(mRefresh);
        Intent intent = getIntent();
        instructionNo = intent.getStringExtra("instructionNo");
        userId = intent.getStringExtra("userId");
        tv_title.setText(intent.getStringExtra("county"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataConverterK = new KejiaoConverter5();
        // item_kejiao6 is the row layout that KejiaoAdapter6 fills.
        mAdapterK = new KejiaoAdapter6(R.layout.item_kejiao6, mDataConverterK.ENTITIES);
        mRecyclerView.setAdapter(mAdapterK);
        // The first load starts as soon as the list is ready, without waiting for a swipe.
        loadK();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        loadK();
    }

    @Override
    public void onRefresh() {
        loadK();
    }

    private void loadK() {
        // The same four parameters are sent on each load, so every refresh asks for the first page
        // again.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("instructionNo", instructionNo);
        // Only page 1 with 20 rows is ever asked for, so rows beyond the twentieth are never
        // shown.
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        params.put("userId", userId);
        RestClient.builder()
                .url("/xxgf-api/instruction/getFinishDetailList")
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The spinner stops on both success and error, so a swipe never leaves it
                        // running.
                        mRefresh.setRefreshing(false);
                        // Old entries are cleared before the new answer is converted, so a refresh
                        // replaces the rows and does not append.
                        mDataConverterK.clearData();
                        mAdapterK.setNewData(mDataConverterK.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // The server's error message is shown as a toast, and the rows already
                        // listed stay.
                        mRefresh.setRefreshing(false);
                        ToastUtils.showToast(msg);
                    }
                })
                .build()
                .get();
    }
}
