/*
 * Shows a pull-to-refresh list of records from the AppConfig.zhiling endpoint that grows as the
 * user scrolls, filtered by a status chosen from the modelid argument. requestMCard fetches page 1
 * and replaces the list. A scroll listener calls loadData4 for the next page whenever the last row
 * comes into view. The shared page and isLoading fields step through pages and keep a scroll from
 * starting a second page request while one is pending. Replies arrive on an OkHttp worker thread,
 * and the adapter is changed only inside runOnUiThread. Tapping a row's tv_more opens a details
 * screen for result, and coming back reloads from page 1.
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

/*
驳回 status=-3
通过 status=3
 */
public class Recordfanyong4  extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Filled in by Recordfanyong4_ViewBinding from R.id.rv_base and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    /**
     * Besides pull-to-refresh, its refreshing state blocks scroll paging while a page-1 load is
     * showing.
     */
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;

    /**
     * Gets a whole new list through setNewData on every reply, from page 1 or from a later page.
     */
    private FanyongInfoAdapter3 mAdapter;
    /**
     * Turns a raw response string into row entities. It is cleared before a page-1 load but not
     * before later pages.
     */
    private FanyongInfoConverter mDataConverter;
    private LinearLayoutManager manager;
    /**
     * Read from the "type" argument. It is sent as taskType in every query and passed to the
     * detail screens as a string.
     */
    private int taskType;
    /**
     * Only whether it equals "4" matters; it must be non-null by the time onBindView and the
     * request methods compare it.
     */
    private String modelid;
    /**
     * Status sent in the query string: "3" when modelid is "4", otherwise "-3".
     */
    private String modelid2;
    private BaseEntity entity;
    /**
     * Next page for scroll loading. It starts at 2 because requestMCard always fetches page 1, and
     * onRefresh puts it back to 2.
     */
    private int page = 2;
    /**
     * True from the moment a scroll starts loadData4 until one of its callbacks clears it; while
     * true, the scroll listener starts nothing.
     */
    private boolean isLoading = false;

    /**
     * Puts type and modelid in the arguments bundle, which onBindView reads back and which stays
     * with the fragment when it is re-created.
     */
    public static Recordfanyong4 create(int type, String modelid) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("modelid",modelid);
        Recordfanyong4 fragment = new Recordfanyong4();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Reloads page 1 without touching the paging state.
     */
    @Override
    public void emptyLoadData() {
        requestMCard();
    }

    /**
     * enqueue returns at once, so page and isLoading are reset before any reply arrives, and the
     * next scroll to the end asks for page 2 again.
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
        // Without arguments nothing further runs: there is no adapter, no first load and no scroll
        // listener.
        if (args != null) {
            taskType = args.getInt("type");
            modelid=args.getString("modelid");
            // For example, create(1, "4") gives modelid2 "3", and create(1, "7") gives "-3".
            if (modelid.equals("4")){
                modelid2="3";
            }else {
                modelid2="-3";
            }
            // This order matters: manager and mAdapter must exist before requestMCard's reply or
            // the scroll listener uses them.
            initRecyclerView();
            requestMCard();
            setEvent();
        }
    }

    private void initRecyclerView() {
        // Kept in a field because the scroll listener asks it for the last visible position.
        manager=new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new FanyongInfoConverter();
        mAdapter = new FanyongInfoAdapter3(R.layout.item_mine_money, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        // Sends child-view clicks, here tv_more, to onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);

    }

    /**
     * Fetches page 1 (20 rows) with status modelid2 and the taskType field, then replaces the
     * whole list with the result.
     */
    private void requestMCard() {
        Map<String,Object> map=new HashMap<>();
        map.put("pageNum",1);
        map.put("pageSize",20);
        if (modelid.equals("4")){
            map.put("status",3);
        }else {
            map.put("status",-3);
        }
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
        // Sends the token from AccountUtil as the raw Authorization value.
        requestBuilder.addHeader("Authorization", AccountUtil.getToken());
        // For example, modelid "4" and type 1 give AppConfig.zhiling plus
        // "?pageNum=1&pageSize=20&status=3&taskType=1".
        okhttp3.Request request = requestBuilder
                .url(AppConfig.zhiling+"?pageNum=1&pageSize=20&status="+modelid2+"&taskType="+taskType)
                .get()
                .build();

        Headers header = request.headers();
        // only header names, the token must not reach the log
        Log.i("RoundedImageView", "requestMCard: ------>" + header.names());

        Call call = client.newCall(request);
        // Both callbacks run on an OkHttp worker thread, not the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached only on transport errors. An HTTP error reply still goes to onResponse.
                loadFailed(mRefresh);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body in one go. The same text is parsed here for code
                // and again by the converter.
                final String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(string);
                    // code is a field in the JSON body, not the HTTP status. If the field is
                    // absent, getInteger gives null, unboxing it throws, and the catch below takes
                    // over.
                    int code = jsonObject.getInteger("code");
                    if (code==200){
                        // The refresh view and adapter belong to the UI thread, so the update is
                        // posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                        mRefresh.setRefreshing(false);
                                        // The converter is emptied before page 1 is parsed, so a
                                        // reload starts from no rows.
                                        mDataConverter.clearData();
                                        // Any exception while converting is dropped, and the rows
                                        // already on screen stay.
                                        mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                } catch (Exception e) {

                                }
                            }
                        });
                    }else {
                        // Passes the server's message field to the base class's loadStopped.
                        loadStopped(mRefresh, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds the scroll listener that drives paging. It is set up only after the first request has
     * been sent.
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
                // For example, with 20 rows, lastPos 19 gives 19 + 1 == 20 and loads the current
                // page, unless a pull refresh or another page load is running. isLoading is set
                // first, so further scroll events during the request do nothing.
                if (lastPos + 1 == mAdapter.getItemCount() && !mRefresh.isRefreshing() && !isLoading) {
                    isLoading = true;
                    loadData4(page);
                }

            }
        });
    }
    /**
     * Fetches page `pages` with the same filters as requestMCard and passes the reply to the
     * converter without clearing it. page moves on only after a non-empty rows array, so a failed
     * or empty page is asked for again the next time the end is reached.
     */
    private void loadData4(int pages) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pages);
        map.put("pageSize", 20);
        if (modelid.equals("4")){
            map.put("status",3);
        }else{
            map.put("status",-3);
        }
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
                .url(AppConfig.zhiling + "?pageNum=" + pages + "&pageSize=20&status=" + modelid2 + "&taskType=" + taskType)
                .get()
                .build();

        final Headers header = request.headers();
        // only header names, the token must not reach the log
        Log.i("RoundedImageView", "requestMCard: ------>" + header.names());

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // page was not advanced, so clearing the flag lets the next scroll to the end
                // retry the same page.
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
                    // On a non-200 code this returns with isLoading cleared, so the next scroll
                    // to the end asks again.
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
                    // rows is looked up at the top level of the body. If it is missing,
                    // rows.size() throws into the empty catch below and isLoading stays true until
                    // onRefresh resets it.
                    rowsData = JSON.parseObject(jsonObjectData.toString());
                    rows = rowsData.getJSONArray("rows");
                    if (rows.size() > 0) {
                        // isLoading is cleared here on the worker thread, while page++ runs later
                        // on the UI thread together with the list update.
                        isLoading = false;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                // For example, page 2 returns rows, so page becomes 3 and the next
                                // scroll to the end asks for page 3.
                                page++;
                            }
                        });

                    } else {
                        // With an empty page, page stays the same, so reaching the end again asks
                        // for the same page.
                        isLoading = false;
                    }

                } catch (Exception e) {

                }

            }
        });
    }
    /**
     * Handles tv_more only and keeps the tapped row in entity. Type-1 rows whose taskStatus is "2"
     * open TaskDetailsActivity4; every other row opens TaskDetailsActivity3. Both screens get id,
     * status "3", taskStatus and type, with request code 3.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        entity = mAdapter.getData().get(position);
        switch (view.getId()) {

            case R.id.tv_more:
                // Comparing the string form of taskType with "1" holds only for taskType 1.
                // getField("taskStatus") must be non-null for the equals call.
                if (String.valueOf(taskType).equals("1") && entity.getField("taskStatus").equals("2")) {
                    startActivityForResult(new Intent(getActivity(), TaskDetailsActivity4.class).putExtra("id",entity.getField("id"))
                            .putExtra("status","3")
                            .putExtra("taskStatus",entity.getField("taskStatus"))
                            .putExtra("type",String.valueOf(taskType)),3);
                }else {
                    startActivityForResult(new Intent(getActivity(), TaskDetailsActivity3.class).putExtra("id",entity.getField("id"))
                            .putExtra("status","3")
                            .putExtra("taskStatus",entity.getField("taskStatus"))
                            .putExtra("type",String.valueOf(taskType)),3);
                }
                break;
        }
    }

    /**
     * A return with request code 3, which onItemChildClick uses, or 4 reloads from page 1 whatever
     * the resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4||requestCode==3) {
            onRefresh();
        }
    }

    /**
     * Each call reloads page 1 and resets the paging state through onRefresh.
     */
    @Override
    public void getShow() {
        onRefresh();
    }

    @Override
    public void getHint() {

    }
}
