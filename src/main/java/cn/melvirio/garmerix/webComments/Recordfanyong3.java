/*
 * Shows a pull-to-refresh, paged list of status-0 records for one task type, fetched by OkHttp GET
 * requests and turned into rows by FanyongInfoConverter. onBindView reads the arguments, builds
 * the list, loads page 1 through requestMCard and attaches a scroll listener that calls loadData4
 * with the page field when the last row is visible. The page counter and isLoading flag are shared
 * by that listener, the network callbacks and onRefresh. A row's tv_more child opens
 * TaskDetailsActivity for a result, and request code 3 coming back reloads the list.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Recordfanyong3 extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;

    private FanyongInfoAdapter mAdapter;
    private FanyongInfoConverter mDataConverter;
    private LinearLayoutManager manager;

    private int taskType;
    private BaseEntity entity;//获取点击列表时的返回值
    /**
     * Next page for load-more; requestMCard always fetches page 1, so counting starts at 2 and
     * rises only after a later page returns rows.
     */
    private int page = 2;
    /**
     * Keeps onScrolled from starting a second load while one is running. It is cleared when a
     * page request finishes or when a refresh starts.
     */
    private boolean isLoading = false;
    private String modelId;

    /**
     * Puts type and modelId in the fragment arguments under the keys onBindView reads back.
     */
    public static Recordfanyong3 create(int type, String modelId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("modelId", modelId);
        Recordfanyong3 fragment = new Recordfanyong3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        requestMCard();
    }

    @Override
    public void onRefresh() {
        requestMCard();
        // The call is only enqueued, so page and isLoading are reset before its response; page
        // goes back to 2 since this reload fetches page 1.
        page = 2;
        isLoading = false;
    }

    @Override
    public Object setLayout() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        initRefreshLayout(mRefresh);
        Bundle args = getArguments();
        if (args != null) {
            taskType = args.getInt("type");
            modelId = args.getString("modelId");
            // initRecyclerView runs before requestMCard and setEvent, which both rely on the
            // adapter, converter and layout manager it creates; with no arguments none of this
            // happens.
            initRecyclerView();
            requestMCard();
            setEvent();
        }
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new FanyongInfoConverter();
        mAdapter = new FanyongInfoAdapter(R.layout.item_mine_money, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }


    /**
     * Loads page 1 of status-0 records as a GET with pageNum=1, pageSize=20, status=0 and taskType
     * in the query; the same values go to a map that is logged as Gson JSON.
     */
    private void requestMCard() {
        int page =1;
        int pageSize =20;
        int status = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum",page);
        params.put("pageSize",pageSize);
        params.put("status",status);
        params.put("taskType",taskType);
        Gson gson = new Gson();
        MediaType JSON2 = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient(); //创建okhttpClient对象

        RequestBody.create(JSON2, gson.toJson(params));
        Log.i("RoundedImageView", "requestMCard: "+gson.toJson(params));
        Request.Builder builder = new Request.Builder();
        Log.i("RoundedImageView", "requestMCard: "+ gson.toJson(params));
        builder.addHeader("Content-Type","application/json; charset=utf-8");
        builder.addHeader("Accept","application/json");
        builder.addHeader("Authorization", AccountUtil.getToken());
        Request request = builder.url(AppConfig.zhiling + "?pageNum=1&pageSize=20&status=0&taskType="+taskType).get().build();
        Headers headers = null;
        headers = request.headers();
        // OkHttp headers are immutable, so removeAll works on a copy; the log omits the token
        // while the request still sends it.
        Log.i("RoundedImageView", "requestMCard: ------>"+headers.newBuilder().removeAll("Authorization").build());
        Call call = client.newCall(request);
        // Callbacks run on an OkHttp background thread, so view changes go through runOnUi.
        call.enqueue(new Callback() {//放入调度器等待调度
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                loadFailed(mRefresh);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                try {
                    JSONObject jsonObject = JSON.parseObject(string);
                    // Only a JSONException is caught here, so a missing body or code is checked
                    // before the value is used.
                    if (jsonObject != null && Integer.valueOf(200).equals(jsonObject.getInteger("code"))) {
                        //在这里进行解析数据
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mRefresh.setRefreshing(false);
                                    mDataConverter.clearData();
                                    // The converter is cleared before the new JSON is converted,
                                    // and setNewData replaces the adapter's list, so a reload
                                    // starts over from page 1.
                                    mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                } catch (Exception e1) {
                                }
                            }
                        });
                    } else if (jsonObject == null) {
                        // A body that parses to null only stops the refresh spinner; the list
                        // keeps its rows.
                        runOnUi(() -> mRefresh.setRefreshing(false));
                    } else {
                        // Any other code, including a missing one since null never equals 200,
                        // sends the server's message to loadStopped.
                        loadStopped(mRefresh, jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // Other exception types thrown in this block are not caught here.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds the load-more trigger; onScrolled runs on every scroll step, so the checks below decide
     * when a page request starts.
     */
    private void setEvent() {
        // 上拉加载监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 rows, last visible position 19 gives 19 + 1 == 20, so page 2 is
                // requested if no refresh or load is running.
                super.onScrolled(recyclerView, dx, dy);
                // 获取最后一个可见item的位置
                int lastPos = manager.findLastVisibleItemPosition();
                // 已滚动到列表末尾
                if (lastPos + 1 == mAdapter.getItemCount()) {
                    // 未刷新或未加载状态时触发
                    if (!mRefresh.isRefreshing() && !isLoading) {
                        // Set before the call so further scroll events at the bottom start nothing
                        // until a callback clears it.
                        isLoading = true;
                        loadData4(page);
                    }
                }
            }
        });
    }

    /**
     * Requests the given page with status 0. The page counter only moves forward after rows are
     * shown. A non-200 code, a parse failure or a network error clears isLoading.
     */
    private void loadData4(int page) {
        int pageSize =20;
        int status = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum",page);
        params.put("pageSize",pageSize);
        params.put("status",status);
        params.put("taskType",taskType);
        Gson gson = new Gson();
        MediaType JSON2 = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient(); //创建okhttpClient对象

        RequestBody.create(JSON2, gson.toJson(params));
        Log.i("RoundedImageView", "requestMCard: "+gson.toJson(params));
        Request.Builder builder = new Request.Builder();
        Log.i("RoundedImageView", "requestMCard: "+ gson.toJson(params));
        builder.addHeader("Content-Type","application/json; charset=utf-8");
        builder.addHeader("Accept","application/json");
        builder.addHeader("Authorization", AccountUtil.getToken());
        // pageNum comes from the argument, e.g. pageNum=3 once page 2 has returned rows.
        Request request = builder.url(AppConfig.zhiling + "?pageNum="+page+"&pageSize=20&status=0&taskType="+taskType).get().build();
        Headers headers = null;
        headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>"+headers.newBuilder().removeAll("Authorization").build());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {//放入调度器等待调度
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error leaves the list and page unchanged.
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                JSONObject jsonObject;
                try {
                    JSONObject object = JSON.parseObject(string);
                    // A missing code gives null from getInteger; unboxing throws and the catch
                    // below clears isLoading.
                    int code = object.getInteger("code");
                    // Clears isLoading so the next scroll to the end can ask again.
                    if (code != 200){
                        mRefresh.setRefreshing(false);
                        isLoading = false;
                        return;
                    }
                    jsonObject = JSON.parseObject(string);
                } catch (Exception e) {
                    e.printStackTrace();
                    isLoading = false;
                    return;
                }
                try {
                    // rows comes from a fresh parse of the object's JSON text; an empty array
                    // clears isLoading and leaves list and page unchanged.
                    JSONObject jsBody = JSON.parseObject(jsonObject.toString());
                    JSONArray rows = jsBody.getJSONArray("rows");
                    if (rows.size()>0){
                        isLoading = false;
                        //在这里进行解析数据
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The converter's result for this response goes to the adapter;
                                // clearData is not called first, unlike in requestMCard.
                                mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                // Qualified with the outer class because the page parameter
                                // shadows the field; incrementing the parameter would not move the
                                // counter.
                                Recordfanyong3.this.page +=1;
                            }
                        });
                    }else {
                        isLoading = false;
                        return;
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is kept in entity; only a tap on the tv_more child opens a screen.
        entity = mAdapter.getData().get(position);
        Intent intent1;
        switch (view.getId()){
            case R.id.tv_more:
                intent1  =new Intent(getActivity(),TaskDetailsActivity.class);
                intent1.putExtra("id",entity.getField("id"));
                intent1.putExtra("status","0");
                intent1.putExtra("taskStatus",entity.getField("taskStatus"));
                intent1.putExtra("type",String.valueOf(taskType));
                // Started for a result with request code 3, which onActivityResult answers with a
                // refresh from page 1; the status extra is fixed to "0" and taskType is sent as a
                // String.
                startActivityForResult(intent1,3);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 3 reloads, whatever resultCode is.
        if (requestCode == 3) {
            onRefresh();
        }
    }

    @Override
    public void getShow() {
        // Each call reloads from page 1 and resets paging.
        onRefresh();
    }

    @Override
    public void getHint() {

    }

}
