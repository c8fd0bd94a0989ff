/*
 * Shows a list from the nationaldefense list endpoint in a RecyclerView, with pull-to-refresh,
 * paged load-more and a follow toggle on each row. onBindView builds the adapter over the
 * converter's ENTITIES list, fetches page 1 through loadK2, then wires refresh back to loadK2 and
 * load-more to loadData4. The fields page and isLoading are shared by the listeners and the
 * request callbacks: page is the next page number to request, and isLoading blocks overlapping
 * load-more calls. Row taps either open GuofangInfoActivity or, for a logged-in user, post a
 * follow request and flip the row's isAttention flag when it succeeds.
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
import cn.melvirio.garmerix.sign.RegisterActivity;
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

public class AttenMoreActivity2 extends EmptyActivity
        implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Back button handler, bound by id: returns result code 3 with an empty intent to the caller,
     * then closes the screen.
     */
    @OnClick(R.id.ib_back)
    void OnClick() {
        Intent intent = new Intent();
        setResult(3,intent);
        finish();
    }
    /**
     * Filled in by the view binding from R.id.recycle; it cannot be private because the binding
     * class assigns it directly.
     */
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView3 = null;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout ;

    /**
     * The adapter and converter share one list: the adapter is built over
     * mDataConverterK2.ENTITIES, and both load methods replace the adapter data with what the
     * converter returns.
     */
    private MoreAdapter mAdapterK2;
    private AttenConverter2 mDataConverterK2 = null;

    @Override
    public Object setLayout() {
        return R.layout.more_activity;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {

        // The adapter must exist before loadK2 runs, because loadK2's success callback calls
        // setNewData on it.
        initRecyclerViewK2();
        loadK2();
        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over. loadK2 fetches page 1, so the next load-more must ask for
                // page 2, and any load-more flag still set is cleared. These assignments run at
                // once, not when the response arrives.
                loadK2();
                page=2;
                isLoading=false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // isLoading stops a second request for the same page while one is still running.
                // It is cleared when the request succeeds or fails.
                if (!isLoading){
                    isLoading=true;
                    loadData4(page);
                }

            }
        });

    }
    private LinearLayoutManager manager;
    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(this);
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new AttenConverter2();
        // Each row uses layout_recomment_user. Registering this activity as the child-click
        // listener sends taps on li and rb_follow to onItemChildClick.
        mAdapterK2 = new MoreAdapter(R.layout.layout_recomment_user, mDataConverterK2.ENTITIES);
        mRecyclerView3.setAdapter(mAdapterK2);
        mAdapterK2.setOnItemChildClickListener(this);

    }
    private LinearLayoutManager mManager2 = null;

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView3;
    }

    @Override
    public void emptyLoadData() {

    }
    private BaseEntity entity;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The entity is kept in a field. The follow request captures its own reference, so a
        // second click before the response arrives does not change which entity is flipped.
        entity=mAdapterK2.getData().get(position);
        // Only two child views act: li opens the detail screen with the row's id and its current
        // isAttention value, and rb_follow toggles following. Other ids are ignored.
        switch (view.getId()) {
            case R.id.li:
                Intent intent3=new Intent(this,GuofangInfoActivity.class);
                intent3.putExtra("id",entity.getField("id"));
                intent3.putExtra("type",entity.getField("isAttention"));
                startActivity(intent3);
                break;
            case R.id.rb_follow:
                // Without a login, the tap opens RegisterActivity instead of sending a request.
                if (isLogin()) {
                    final BaseEntity followed = entity;
                    WeakHashMap<String, Object> map = new WeakHashMap<>();
                    // The body carries only the row's id. The same call serves follow and
                    // unfollow, and the local flag changes only after the request succeeds.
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
                                    // Flip rule: "0" becomes "1" and any other value becomes "0".
                                    // notifyItemChanged redraws the row at the position captured
                                    // when it was tapped.
                                    if (followed.getField("isAttention").equals("0")){
                                        followed.setField("isAttention","1");
                                        mAdapterK2.notifyItemChanged(position);
                                    }else{
                                        followed.setField("isAttention","0");
                                        mAdapterK2.notifyItemChanged(position);
                                    }
                                }
                            })
                            .error(new IError() {
                                // A failed request leaves the flag and the row unchanged.
                                @Override
                                public void onError(int code, String message) {

                                }
                            })
                            .build()
                            .post();
                }else {
                    Intent intent=new Intent(this,RegisterActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;


        }
    }
    /**
     * Always requests page 1 with 20 rows, so the list is rebuilt from the first page.
     */
    private void loadK2() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize",20);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/selectXxgfNationaldefenseList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // finishRefresh comes first inside the try, so the refresh indicator
                            // stops even if parsing then throws. Any exception is swallowed and
                            // the list shown before stays.
                            refreshLayout.finishRefresh();
                            // clearData runs before setJsonData and convert, so anything the
                            // converter held from earlier loads is dropped before this response is
                            // read.
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        }catch (Exception e){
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
     * Next page for load-more to request. It starts at 2 because loadK2 already fetched page 1,
     * and every refresh resets it to 2.
     */
    private int page = 2;
    private boolean isLoading = false;
    /**
     * Fetches one page of 20 rows for load-more. Unlike loadK2, it does not clear the converter
     * first, and it replaces the adapter data with whatever convert returns.
     */
    private void loadData4 (int pageNum){
        WeakHashMap<String, Object> map =new WeakHashMap<>();
        String url="/xxgf-api/api/nationaldefense/selectXxgfNationaldefenseList";
        map.put("pageSize", 20);
        map.put("pageNum",pageNum);
        JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishLoadMore();
                        JSONObject json = JSON.parseObject(response);
                        // If "rows" is missing, array is null and is handled like an empty page.
                        JSONArray array = json.getJSONArray("rows");
                        // Only a page with rows advances page. For example, with page 2 and 20
                        // rows returned, page becomes 3. An empty page leaves page unchanged, so
                        // the next pull asks for the same page again.
                        if (array != null && array.size()>0){
                            isLoading =false;
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                            page++;
                        }
                        else {
                            isLoading =false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        // On failure page stays the same and isLoading is cleared, so the next
                        // pull retries the same page.
                        refreshLayout.finishLoadMore();
                        isLoading =false;
                    }
                })
                .build()
                .get();

    }

}
