/*
 * Shows the national-defense accounts the user follows in a pull-to-refresh list, lets each row be
 * followed or unfollowed, and opens an account's detail screen. onBindView sets the title, builds
 * the list and loads page 1 through loadK2; load-more calls loadData4 with the shared page
 * counter, guarded by isLoading. A follow tap POSTs to the attention endpoint and then flips the
 * row's isAttention field locally, so MoreAdapter redraws its checkbox.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class MineMoreActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView3;
    private LinearLayoutManager manager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    private BaseEntity entity;
    private DefenseConverter2 mDataConverterK2;
    private MoreAdapter mAdapterK2;
    private LinearLayoutManager mManager2;
    /**
     * Next page for load-more. It is 2 after the first load, is reset on refresh, and is advanced
     * by loadData4 only when rows arrive.
     */
    private int page =2;
    private boolean isLoading = false;
    /**
     * The back button returns result code 3 with an empty intent before finishing.
     */
    @OnClick(R.id.rl_back)
    void OnClick(){
        Intent intent = new Intent();
        setResult(3,intent);
        finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.more_activity;
    }


    @Override
    public void onBindView(Bundle savedInstanceState) {
        tv_title.setText("我的关注");
        initRecyclerViewK2();
        loadK2();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator stays open until loadK2's callbacks close it. page is
                // reset to 2 because loadK2 reloads page 1.
                loadK2();
                page=2;
                isLoading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // isLoading stops a second request while one is still running. It is cleared when
                // loadData4 finishes.
                if(!isLoading){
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
        // The adapter wraps the converter's ENTITIES list and reports rb_follow and li child
        // clicks back to this activity.
        mAdapterK2 = new MoreAdapter(R.layout.layout_recomment_user,mDataConverterK2.ENTITIES);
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
        // The clicked row is stored in the entity field, and the follow callback reads it again.
        entity= mAdapterK2.getData().get(position);
        switch (view.getId()){
            case R.id.rb_follow:
                // The POST carries only the account id. The same request is sent for both follow
                // and unfollow, and the local state is decided after success from the current
                // isAttention.
                WeakHashMap<String, Object> map = new WeakHashMap<>();
                map.put("nationaldefenseId", entity.getField("id"));

                String param = JSON.toJSONString(map);

                String mUrl = "/xxgf-api/api/nationaldefense/nationaldefenseAttention";
                RestClient.builder()
                        .url(mUrl)
                        .header(AccountUtil.getToken())
                        .params(map)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {

                                // The local flag flips only on success: "0" becomes "1", and any
                                // other value becomes "0". notifyItemChanged redraws just this row
                                // so MoreAdapter shows the new checkbox state. An error leaves the
                                // row unchanged.
                                if(entity.getField("isAttention").equals("0")){
                                    entity.setField("isAttention","1");
                                    mAdapterK2.notifyItemChanged(position);
                                }else{
                                    entity.setField("isAttention","0");
                                    mAdapterK2.notifyItemChanged(position);
                                }

                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                            }
                        })
                        .build()
                        .post();


                break;
            case R.id.li:
                // The detail screen gets the account id and its current follow flag, passed as the
                // "type" extra.
                Intent intent3 = new Intent(MineMoreActivity.this, GuofangInfoActivity.class);
                intent3.putExtra("id", entity.getField("id"));
                intent3.putExtra("type", entity.getField("isAttention"));
                startActivity(intent3);
                break;

        }
    }


    /**
     * Reloads page 1 with 20 rows. The converter is cleared first so the list holds only the new
     * response. Parse failures are swallowed, but finishRefresh has already run before them.
     */
    private void loadK2() {

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 20);

        String param = JSON.toJSONString(map);

        String mUrl = "/xxgf-api/api/nationaldefense/getAttentionNationaldefenseList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            refreshLayout.finishRefresh();

                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        }catch (Exception e){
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
     * Fetches one later page of 20 rows from the same endpoint as loadK2.
     */
    private void loadData4(int pages) {

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/api/nationaldefense/getAttentionNationaldefenseList";
        map.put("pageSize", 20);
        map.put("pageNum", pages);

        String param = JSON.toJSONString(map);

        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                            // A response without "rows" is treated like an empty page.
                            refreshLayout.finishLoadMore();

                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONArray array = jsonObject.getJSONArray("rows");
                            if(array != null && array.size()>0){

                                isLoading = false;
                                // Unlike loadK2, this path does not clear the converter before its
                                // output goes to setNewData.
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                                page++;

                            }else{
                                isLoading = false;
                            }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error isLoading is cleared so a later load-more can try again.
                        isLoading = false;
                        refreshLayout.finishLoadMore();
                    }
                })
                .build()
                .get();
    }


}
