/*
 * A fragment that shows a paged list fetched with an OkHttp GET from AppConfig.getlist, 20 rows
 * per page, with the caller's task type taken from its arguments. onBindView sets up the
 * RecyclerView over the converter's ENTITIES list, requests page 1 through requestMCard and
 * installs a scroll listener. When the last row comes into view, and no refresh or load is
 * running, the listener calls loadData4 with the next page number. Pull-to-refresh, getShow and a
 * return from the detail screen (request code 4) all go through onRefresh, which reloads page 1
 * and resets the paging state. Network callbacks run off the UI thread, so adapter updates are
 * posted back with runOnUiThread.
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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

public class Recordfanyong6 extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Next page number for scroll-triggered loads. Page 1 always comes from requestMCard, so this
     * starts at 2 and onRefresh sets it back to 2. It only grows after a page with at least one
     * row has reached the adapter.
     */
    private int page = 2;
    /**
     * Blocks repeated load-more requests. The scroll listener sets it before calling loadData4.
     * loadData4's callbacks clear it on a network failure, a non-200 code, a parse error or once
     * the rows array has been sized. onRefresh also clears it.
     */
    private boolean isLoading = false;
    private LinearLayoutManager manager;
    /**
     * The adapter is built over this converter's ENTITIES list, and both requestMCard and
     * loadData4 send their responses through it.
     */
    private FanyongConverter mDataConverter;
    private String taskStatus;
    private FanyongAdapter mAdapter;
    private BaseEntity entity;
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    private int taskType;
    private RelativeLayout re_xu;


    /**
     * Packs type and id into the argument bundle under "type" and "modelId". onBindView reads
     * "type" back from these arguments.
     */
    public static Recordfanyong6 create(int type, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("modelId", id);
        Recordfanyong6 fragment=new Recordfanyong6();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        // Reloads page 1 the same way the first load does.
        requestMCard();
    }

    @Override
    public void onRefresh() {
        // enqueue returns at once, so page and isLoading are reset before any response from this
        // request can arrive.
        requestMCard();
        page = 2;
        isLoading = false;
    }

    @Override
    public Object setLayout() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState,View rootView) {
        initRefreshLayout(mRefresh);

        Bundle bundle = getArguments();
        // Without arguments the list is never set up or loaded, so instances should come from
        // create.
        if (bundle != null) {
            taskType = bundle.getInt("type");

            initRecyclerView();

            requestMCard();
            setEvent();

        }
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new FanyongConverter();
        mAdapter = new FanyongAdapter(R.layout.item_mine_money3, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        // Child-view clicks in rows are routed to onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
    }
    /**
     * Fetches page 1 and replaces the adapter's data with it. The paging values sent are the ones
     * in the query string of the URL below; paramsMap is only written to the log.
     */
    private void requestMCard(){
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("pageNum",1);
        paramsMap.put("pageSize",20);
        paramsMap.put("status",1);
        paramsMap.put("taskType",taskType);

        Gson gson=new Gson();
        final MediaType jsonType=MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client=new OkHttpClient();
        RequestBody.create(jsonType, gson.toJson(paramsMap));
        Log.i("RoundedImageView","requestMCard: "+gson.toJson(paramsMap));
        Request.Builder builder=new Request.Builder();
        Log.i("RoundedImageView","requestMCard: "+gson.toJson(paramsMap));
        builder.addHeader("Content-Type","application/json; charset=utf-8");
        builder.addHeader("Accept","application/json");
        // The account token from AccountUtil is sent as the Authorization header.
        builder.addHeader("Authorization", AccountUtil.getToken());

        final Request request=builder.url(AppConfig.getlist+"?pageNum=1&pageSize=20").get().build();

        Headers requestHeaders = request.headers();
        // the token is kept out of the log
        Log.i("RoundedImageView","requestMCard: ------>"+requestHeaders.newBuilder().removeAll("Authorization").build());
        Call call=client.newCall(request);
        // Both callbacks run on an OkHttp worker thread, not the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadFailed(mRefresh);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a final local that the UI
                // runnable can capture.
                final String string=response.body().string();
                Log.i("RoundedImageView","onResponse: string--->"+string);
                try {
                    JSONObject jsonObject = JSON.parseObject(string);
                    // getInteger returns an Integer; if "code" is absent, unboxing throws, and the
                    // catch below handles it.
                    int code = jsonObject.getInteger("code");

//判断返回码 200返回成功 否则返回失败
                    if (code == 200) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.setRefreshing(false);
                                // Clearing first means that after a refresh the list holds only
                                // page 1, not page 1 added to the older pages.
                                mDataConverter.clearData();
                                mAdapter.setNewData(mDataConverter.setJsonData(string).convert());

                            }
                        });
                    } else {
                        //直接返回提示
                        loadStopped(mRefresh, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //添加滚动监听的方法，实现滑动底部自动刷新
    private void setEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到RecyclerView最后一个可见的Item
                int lastPos = manager.findLastVisibleItemPosition();
                //如果最后可见的Item的下一个Item等于itemCount，说明到底了
                if (lastPos + 1 == mAdapter.getItemCount() && !mRefresh.isRefreshing() && !isLoading) {
                    isLoading = true;
                    //在此加载更多的逻辑
                    loadData4(page);

                }
            }
        });

    }
    /**
     * Requests page pages. If the response has a non-empty "rows" array, the converter turns the
     * whole response into entities, the adapter data is replaced and page is advanced on the UI
     * thread.
     */
    private void loadData4(final int pages) {


        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("pageNum",pages);
        paramsMap.put("pageSize",20);
        paramsMap.put("status",1);
        paramsMap.put("taskType",taskType);

        Gson gson=new Gson();
        final MediaType jsonType=MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client=new OkHttpClient();
        RequestBody.create(jsonType, gson.toJson(paramsMap));
        Log.i("RoundedImageView","requestMCard: "+gson.toJson(paramsMap));
        Request.Builder builder=new Request.Builder();
        Log.i("RoundedImageView","requestMCard: "+gson.toJson(paramsMap));
        builder.addHeader("Content-Type","application/json; charset=utf-8");
        builder.addHeader("Accept","application/json");
        builder.addHeader("Authorization", AccountUtil.getToken());

        // For example, pages = 3 gives "...?pageNum=3&pageSize=20".
        final Request request=builder.url(AppConfig.getlist+"?pageNum="+pages+"&pageSize=20").get().build();

        Headers requestHeaders = request.headers();
        // the token is kept out of the log
        Log.i("RoundedImageView","requestMCard: ------>"+requestHeaders.newBuilder().removeAll("Authorization").build());
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only the flag is cleared, so the next scroll to the bottom asks for the same
                // page again.
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string=response.body().string();
                Log.i("RoundedImageView","onResponse: string--->"+string);
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(string);
                    int code = jsonObject.getInteger("code");

//判断返回码 200返回成功 否则返回失败
                    if (code == 200) {
                        jsonObject= JSON.parseObject(string);
                    } else {
                        //刷新控件停止
                        mRefresh.setRefreshing(false);
                        isLoading = false;
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isLoading = false;
                    return;
                }



                JSONArray array = null;
                try {
                    // "rows" is read from the parsed response object, which was checked for code
                    // 200 above.
                    array = JSON.parseObject(jsonObject.toString()).getJSONArray("rows");
                    // An empty page means no more data: page is left unchanged, so a later scroll
                    // at the bottom asks for the same page again.
                    if(array.size()>0) {
                        isLoading = false;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                // The increment runs in the UI runnable after the data has been
                                // set. The scroll listener also reads page on the UI thread.
                                page++;
                            }
                        });
                    }else {
                        isLoading = false;
                    }
                }catch (Exception e){}

            }
        });

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The tapped row is kept in a field. Its position indexes the adapter's current data.
        entity = mAdapter.getData().get(position);
        switch (view.getId()){
            case R.id.tv_more:
                // Opens the detail screen with the row's "id". Request code 4 makes
                // onActivityResult reload the list when that screen returns.
                startActivityForResult(new Intent(getActivity(),TaskDetailsActivity2.class).putExtra("id",entity.getField("id")),4);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 4 reloads, whatever the resultCode is.
        if (requestCode == 4) {
            onRefresh();
        }
    }
    @Override
    public void getShow() {
        // Being shown reloads page 1 through onRefresh.
        onRefresh();
    }

    @Override
    public void getHint() {

    }
}
