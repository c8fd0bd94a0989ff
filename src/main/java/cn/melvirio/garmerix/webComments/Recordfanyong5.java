/*
 * Shows a pull-to-refresh list from the AppConfig.zhiling endpoint that grows with scrolling, with
 * the query's status always 4. requestMCard fetches page 1 and replaces the list. When the last
 * row comes into view, a scroll listener calls loadData4 for later pages. The page and isLoading
 * fields are shared between them to step pages and hold off repeat requests. Replies come back on
 * an OkHttp worker thread and reach the adapter through runOnUiThread. Tapping tv_more opens
 * TaskLevelActivity for result, and coming back with request code 3 reloads page 1.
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

//等级
public class Recordfanyong5  extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Filled in by Recordfanyong5_ViewBinding from R.id.rv_base and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    /**
     * Its refreshing state also blocks scroll paging while a page-1 load shows the spinner.
     */
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;

    /**
     * Receives a whole new list through setNewData after every successful load.
     */
    private FanyongInfoAdapter mAdapter;
    /**
     * Parses the response text into rows. requestMCard clears it first, loadData4 does not.
     */
    private FanyongInfoConverter mDataConverter;
    private LinearLayoutManager manager;
    /**
     * Comes from the "type" argument. It is the taskType in the query and is handed to
     * TaskLevelActivity as a string.
     */
    private int taskType;
    private BaseEntity entity;
    /**
     * Page that the next scroll load asks for. It starts at 2 because page 1 always comes from
     * requestMCard, and onRefresh sets it back to 2.
     */
    private int page = 2;
    /**
     * Set when a scroll starts loadData4 and cleared by its callbacks. While it is set, scrolling
     * starts no new page request.
     */
    private boolean isLoading = false;

    /**
     * Stores type and modelid in the arguments bundle; onBindView reads "type" into taskType.
     */
    public static Recordfanyong5 create(int type, String modelid) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("modelid",modelid);
        Recordfanyong5 fragment = new Recordfanyong5();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Reloads page 1 and leaves page and isLoading as they are.
     */
    @Override
    public void emptyLoadData() {
        requestMCard();
    }

    /**
     * Because the request is asynchronous, the reset of page and isLoading happens before its
     * reply, so the following scroll load asks for page 2.
     */
    @Override
    public void onRefresh() {
        requestMCard();
        page=2;
        isLoading=false;
    }

    @Override
    public Object setLayout() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        initRefreshLayout(mRefresh);
        Bundle args = getArguments();
        // With no arguments the list is never set up, loaded or given a scroll listener.
        if (args != null) {
            taskType = args.getInt("type");
            // manager and mAdapter must exist before the first reply or scroll event reaches them,
            // so this comes first.
            initRecyclerView();
            requestMCard();
            setEvent();
        }
    }

    private void initRecyclerView() {
        // Stored so the scroll listener can ask for the last visible position.
        manager=new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new FanyongInfoConverter();
        mAdapter = new FanyongInfoAdapter(R.layout.item_mine_money, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        // tv_more clicks on a row arrive in onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Requests page 1 (20 rows) with status 4 and the taskType field, then swaps the whole list
     * for the converted reply.
     */
    private void requestMCard() {
        Map<String,Object> map=new HashMap<>();
        map.put("pageNum",1);
        map.put("pageSize",20);
        map.put("status",0);
        map.put("taskType",1);
        Gson gson=new Gson();
        MediaType JSON2 = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody.create(JSON2, gson.toJson(map));
        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(map));

        final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(map));

        requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
        requestBuilder.addHeader("Accept", "application/json");
        // The token from AccountUtil is sent as the Authorization value as it is.
        requestBuilder.addHeader("Authorization", AccountUtil.getToken());
        // For example, type 2 gives AppConfig.zhiling plus
        // "?pageNum=1&pageSize=20&status=4&taskType=2".
        okhttp3.Request request = requestBuilder
                .url(AppConfig.zhiling+"?pageNum=1&pageSize=20&status=4&taskType="+taskType)
                .get()
                .build();

        Headers header = request.headers();
        // only header names, the token must not reach the log
        Log.i("RoundedImageView", "requestMCard: ------>" + header.names());

        Call call = client.newCall(request);
        // enqueue does not block; onFailure and onResponse run later on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Only connection-level failures end up here; HTTP error replies go to onResponse.
                loadFailed(mRefresh);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(string);
                    // code is read from the JSON body. If it is absent, the null Integer fails to
                    // unbox and the catch below just prints the trace.
                    int code = jsonObject.getInteger("code");
                    if (code==200){
                        // Views and adapter may be changed only on the UI thread, so the update is
                        // posted.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.setRefreshing(false);
                                // Emptying the converter first means page 1 is converted from no
                                // earlier rows.
                                mDataConverter.clearData();
                                mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                            }
                        });
                    }else {
                        // Non-200 replies pass the server's message field to the base class's
                        // loadStopped.
                        loadStopped(mRefresh, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers the listener that loads more rows when the end of the list is reached.
     */
    private void setEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPos = manager.findLastVisibleItemPosition();
                // For example, with 40 rows, lastPos 39 matches the count of 40 and requests the
                // current page, unless a refresh or page load is already running. isLoading is set
                // before the call to block repeats.
                if (lastPos + 1 == mAdapter.getItemCount() && !mRefresh.isRefreshing() && !isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }
    /**
     * Asks for page `pages` with the same filters and passes the reply to the converter without
     * clearing it. page moves on only after a non-empty rows array, so an empty or failed page is
     * requested again the next time the end is reached.
     */
    private void loadData4(int pages) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pages);
        map.put("pageSize", 20);
        map.put("status", 0);
        map.put("taskType", 1);
        Gson gson = new Gson();
        MediaType JSON2 = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody.create(JSON2, gson.toJson(map));
        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(map));

        final Request.Builder requestBuilder = new Request.Builder();
        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(map));

        requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Authorization", AccountUtil.getToken());
        okhttp3.Request request = requestBuilder
                .url(AppConfig.zhiling + "?pageNum=" + pages + "&pageSize=20&status=4&taskType=" + taskType)
                .get()
                .build();

        final Headers header = request.headers();
        // only header names, the token must not reach the log
        Log.i("RoundedImageView", "requestMCard: ------>" + header.names());

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // page was left unchanged, so the next scroll to the end retries the same page.
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);

                JSONObject jsonObject = null;
                JSONObject jsonObjectData = null;
                JSONObject rowsData = null;
                try {
                    jsonObject = JSON.parseObject(string);
                    int code = jsonObject.getInteger("code");
                    // On a non-200 code isLoading is cleared, so the next scroll asks again.
                    if (code == 200) {
                        jsonObjectData = JSON.parseObject(string);
                    } else {
                        mRefresh.setRefreshing(false);
                        isLoading = false;
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isLoading = false;
                    return;
                }
                JSONArray rows = null;
                try {
                    // rows must be a top-level array in the body. If it is missing, rows.size()
                    // throws into the empty catch and isLoading stays set until onRefresh.
                    rowsData = JSON.parseObject(jsonObjectData.toString());
                    rows = rowsData.getJSONArray("rows");
                    if (rows.size() > 0) {
                        // The flag is cleared on the worker thread before the posted update runs,
                        // and page++ happens inside that update.
                        isLoading = false;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                // For example, after page 3 returns rows, page becomes 4 for the
                                // next scroll load.
                                page++;
                            }
                        });

                    } else {
                        // For an empty page, page is not advanced, so reaching the end again asks
                        // for the same page.
                        isLoading = false;
                    }

                } catch (Exception e) {

                }

            }
        });
    }
    /**
     * Only tv_more is handled. The tapped row is kept in entity and its id and taskStatus go to
     * TaskLevelActivity with status "0", type as a string, and request code 3.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        entity = mAdapter.getData().get(position);
        switch (view.getId()) {

            case R.id.tv_more:
                startActivityForResult(new Intent(getActivity(), TaskLevelActivity.class).putExtra("id",entity.getField("id"))
                        .putExtra("status","0")
                        .putExtra("taskStatus",entity.getField("taskStatus"))
                        .putExtra("type",String.valueOf(taskType)),3);
                break;
        }
    }

    /**
     * Returning from the screen opened with request code 3 reloads page 1 whatever the resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            onRefresh();
        }
    }

    /**
     * Each call reloads page 1 and resets paging through onRefresh.
     */
    @Override
    public void getShow() {
        onRefresh();
    }

    @Override
    public void getHint() {

    }
}
