/*
 * Shows a pull-to-refresh list of the current account's lower-level users, lets the user tick
 * single rows or toggle all of them, and returns the ticked ids to the caller. Selection lives in
 * each entity's "type" field, "1" for ticked and "2" for unticked. ShopCartAdapter reads that
 * field to draw the radio image, and the submit handler reads it to collect ids. The two labels
 * cb_choose2 and cb_choose3 swap visibility to show whether every row is ticked. A broadcast with
 * action "com.itheima.fragement.change" reloads the list; its receiver is registered in onBindView
 * and removed in onDestroy.
 */
package cn.melvirio.garmerix.webComments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.WeakHashMap;

public class ShopCarActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_choose2)
    TextView cb_choose2;
    @BindView(R.id.cb_choose3)
    TextView cb_choose3;

    private ShopCartAdapter mAdapter;
    private ShopCartDataConverter mDataConverter;
    /**
     * Tracks whether every row is ticked. itemSelect recomputes it by scanning the rows, while
     * allSelect simply inverts it.
     */
    private boolean mIsAllSelect = false;
    private MyReceiver receiver;

    /**
     * Both labels call allSelect, so whichever one is visible toggles the whole selection.
     */
    @OnClick(R.id.cb_choose2)
    void onClickSelect(){
        allSelect();
    }

    @OnClick(R.id.cb_choose3)
    void onClickSelect3(){
        allSelect();
    }

    /**
     * Filled by onClickClose2 and sent back to the caller as the "ids" string-list extra.
     */
    ArrayList<String> ids = new ArrayList<>();

    @OnClick(R.id.ib_back)
    void onClickSelect2(){
        finish();
    }

    @OnClick(R.id.tv_submit)
    void onClickClose2(){
        // Walks the adapter's rows and keeps those with type "1". Their field maps are gathered
        // only to test whether anything was ticked, and their "id" fields are added to ids.
        List<BaseEntity> entities = mAdapter.getData();
        List<LinkedHashMap<Object,Object>> linkedHashMapList = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            BaseEntity entity = entities.get(i);
            String type = entity.getField("type");
            if ("1".equals(type)) {
               LinkedHashMap<Object,Object> linkedHashMap = entity.getFields();
               linkedHashMapList.add(linkedHashMap);
               ids.add(entity.getField("id"));
            }
        }

        // With no ticked rows, a toast is shown and the screen stays open without setting a
        // result.
        if(linkedHashMapList.size() <= 0){
            ToastUtils.showToast("请选择下发人员");
            return;
        }

        Intent intent = new Intent();
        intent.putStringArrayListExtra("ids",ids);
        // Result code 2 and the "ids" extra are what the starting activity receives in
        // onActivityResult.
        setResult(2,intent);
        finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.task_location_activity;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Paired with unregisterReceiver in onDestroy. Until then, any matching broadcast triggers
        // onRefresh.
        receiver = new MyReceiver();
        registerReceiver(receiver,new IntentFilter("com.itheima.fragement.change"));
        initRefreshLayout(mRefresh);
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new ShopCartDataConverter();
        // The adapter starts on the converter's ENTITIES list. Each later load hands it a fresh
        // result through setNewData.
        mAdapter = new ShopCartAdapter(R.layout.item_find, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        // The empty-view retry and the swipe refresh both lead to loadData.
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Sends a GET to getLowerLevel with the user id as a parameter and the account token as
        // the header. The activity is passed as the loader.
        params.put("userId", AccountUtil.getUserID());
        JSON.toJSONString(params);
        RestClient.builder()
                .url("/xxgf-api/onlinereviewer/getLowerLevel")
                .header(AccountUtil.getToken())
                .params(params)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mRefresh.setRefreshing(false);
                        // convert appends to the converter's ENTITIES list, so that list is
                        // cleared first; otherwise a refresh would stack the new rows onto the old
                        // ones.
                        mDataConverter.clearData();
                        List<BaseEntity> entities = mDataConverter.setJsonData(response).convert();
                        mAdapter.setNewData(entities);
                        // Every converted row starts as "2", so the labels are reset to the
                        // not-all-selected state.
                        cb_choose3.setVisibility(View.GONE);
                        cb_choose2.setVisibility(View.VISIBLE);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error only the spinner stops, and the rows already shown stay as they
                        // were.
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .get();
    }

    //条目内容选择
    private void itemSelect(View view, int position) {
        // Flips this row between "1" and "2" and sets the tapped radio view's selected state
        // directly, without notifying the adapter. It then scans every row: the list counts as
        // all-selected only if no row has type "2". For example, with 3 rows of which 2 are
        // ticked, ticking the third shows cb_choose3 with the text "全选(3)".
        final List<BaseEntity> entities = mAdapter.getData();
        final BaseEntity entityItem = entities.get(position);
        final String type = entityItem.getField("type");
        if ("1".equals(type)) {
            entityItem.setField("type", "2");
            ImageView mIvSelect = (ImageView) view;
            mIvSelect.setSelected(false);
        } else if ("2".equals(type)) {
            entityItem.setField("type", "1");
            ImageView mIvSelect = (ImageView) view;
            mIvSelect.setSelected(true);
        } else {
            // Rows whose type is neither "1" nor "2" are ignored, and the labels are left
            // unchanged.
            return;
        }
        final int size = entities.size();
        boolean isSelectAll = true;
        for (int i = 0; i < size; i++) {
            // Only a "2" blocks the all-selected state; any other value counts as ticked in this
            // scan.
            if (entities.get(i).getField("type").equals("2")) {
                isSelectAll = false;
                break;
            }
        }
        mIsAllSelect = isSelectAll;
        if(mIsAllSelect){
            cb_choose2.setVisibility(View.GONE);
            cb_choose3.setVisibility(View.VISIBLE);
            cb_choose3.setText("全选("+String.valueOf(size)+")");
        }else{
            cb_choose3.setVisibility(View.GONE);
            cb_choose2.setVisibility(View.VISIBLE);
        }

    }

    //全选
    private void allSelect() {
        // Inverts mIsAllSelect and writes the matching type to every row, so this is a toggle
        // driven by the flag rather than by counting rows. For example, with 4 rows and the flag
        // false, one tap sets all rows to "1" and shows "全选(4)".
        final List<BaseEntity> entities = mAdapter.getData();
        final int size = entities.size();
        mIsAllSelect = !mIsAllSelect;
        for (int i = 0; i < size; i++) {
            BaseEntity entity = entities.get(i);
            if (mIsAllSelect) {
                entity.setField("type", "1");
            } else {
                entity.setField("type", "2");
            }
        }
        if(mIsAllSelect){
            cb_choose2.setVisibility(View.GONE);
            cb_choose3.setVisibility(View.VISIBLE);
            cb_choose3.setText("全选("+String.valueOf(size)+")");
        }else{
            cb_choose3.setVisibility(View.GONE);
            cb_choose2.setVisibility(View.VISIBLE);
            // The count is also written onto the hidden label, so it is current the next time that
            // label is shown.
            cb_choose3.setText("全选("+String.valueOf(size)+")");
        }
        // A full redraw is needed because ShopCartAdapter.convert is what syncs each radio image
        // with the new type values.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the radio image is handled, since it is the only child click that ShopCartAdapter
        // registers.
        switch (view.getId()) {
            case R.id.iv_cart_item_radio:
                itemSelect(view, position);
                break;
            default:
                break;
        }
    }

    /**
     * 用逗号连接列表项
     */
    public static String listToString2(List<String> mList) {
        // Appends a comma after every item and then cuts off the last comma, so ["a","b"] becomes
        // "a,b" and ["a"] becomes "a". A null or empty list returns the literal "List is null!!!"
        // instead of an empty string.
        StringBuilder sb = new StringBuilder();
        String convertedListStr;
        if (mList != null && mList.size() > 0) {
            for (String item : mList) {
                sb.append(item);
                sb.append(",");
            }
            convertedListStr = sb.toString();
            convertedListStr = convertedListStr.substring(0, convertedListStr.length() - ",".length());
        } else {
            convertedListStr = "List is null!!!";
        }
        return convertedListStr;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onBindView.
        unregisterReceiver(receiver);
    }

    /**
     * An inner, non-static class, so it can call the activity's onRefresh; every matching
     * broadcast reloads the list.
     */
    private class MyReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            onRefresh();
        }
    }
}
