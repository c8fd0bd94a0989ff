/*
 * Shows a paged list of task records for one task type, fetched from AppConfig.zhiling with the
 * account token, and opens task details for a tapped item. requestMCard fetches page 1 and runs on
 * bind, on refresh, whenever the fragment is shown, and after returning from details. loadData4
 * fetches later pages when scrolling reaches the last item. Both send GET requests with the query
 * in the URL and read the reply on OkHttp's background callback thread. They pass the rows through
 * FanyongInfoConverter and post adapter updates to the UI thread. Shared fields page and isLoading
 * track the next page to fetch and whether a later-page load is in flight.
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

public class Recordfanyong extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    private FanyongInfoConverter mDataConverter;
    private FanyongInfoAdapter mAdapter;
    /**
     * Starts at 2 because requestMCard always asks for pageNum 1. onRefresh resets it to 2, and
     * each later-page reply with rows increments it.
     */
    private int page = 2;
    /**
     * Set when a scroll starts loadData4, and cleared by that load's reply, failure or parse
     * error.
     */
    private boolean isLoading = false;
    private LinearLayoutManager manager;
    private RelativeLayout re_xu;
    private int taskType;
    private BaseEntity entity;
    private String taskStatus;

    /**
     * Stores type and modelId in the arguments; onBindView reads only "type".
     */
    public static Recordfanyong create(int type, String modelId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("modelId", modelId);
        Recordfanyong fragment = new Recordfanyong();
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
        // Paging is reset before page 1 is reloaded, so the next scroll to the end asks for page 2
        // again.
        page = 2;
        isLoading = false;
        requestMCard();
    }

    @Override
    public Object setLayout() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        initRefreshLayout(mRefresh);
        Bundle args = getArguments();
        // Without arguments, the list is not set up and nothing is requested.
        if (args != null) {
            taskType = args.getInt("type");
            // The adapter and layout manager must exist before requestMCard's reply uses mAdapter
            // and before setEvent's listener reads manager and mAdapter.
            initRecyclerView();
            requestMCard();
            setEvent();
        }
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        mDataConverter = new FanyongInfoConverter();
        // The adapter is built on the converter's ENTITIES list.
        mAdapter = new FanyongInfoAdapter(R.layout.item_mine_money, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void getShow() {
        // Each time the fragment is shown, the list reloads from page 1.
        onRefresh();
    }

    @Override
    public void getHint() {

    }

    private void requestMCard() {
        Map<String, Object> params = new HashMap<>();
        // The server receives these same values through the URL query string below, with pageNum
        // fixed at 1.
        params.put("pageNum", 1);
        //pageSize,
        params.put("pageSize", 20);
        //status,
        params.put("status", 1);
        params.put("taskType", taskType);

        Gson gson = new Gson();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(params));

        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));

        Request.Builder builder = new Request.Builder();

        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");


        // The token from AccountUtil goes in the Authorization header.
        builder.addHeader("Authorization", AccountUtil.getToken());
        Request request = builder
                .url(AppConfig.zhiling + "?pageNum=1&pageSize=20&status=1&taskType=" + taskType)
                .get()
                .build();
        Headers headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());
        Call call = mOkHttpClient.newCall(request);

        // OkHttp runs these callbacks off the main thread, so view changes are posted with
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A network failure is handed to loadFailed along with the refresh layout.
                loadFailed(mRefresh);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(string);
                    // Code 200 means success; any other code passes the reply's message to
                    // loadStopped.
                    if (jsonObject.getInteger("code") == 200) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mRefresh.setRefreshing(false);
                                    // Converter data is cleared before the new reply is parsed and
                                    // set as the adapter's data; exceptions in this block are
                                    // swallowed.
                                    mDataConverter.clearData();
                                    mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                } catch (Exception e) {
                                }

                            }
                        });


                    } else {

                        loadStopped(mRefresh, jsonObject.getString("message"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last visible position is the final item, for example position 19
                // of 20 items, and neither a refresh nor a later-page load is running.
                int lastPos = manager.findLastVisibleItemPosition();
                if (lastPos + 1 == mAdapter.getItemCount() && !mRefresh.isRefreshing() && !isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }

    /**
     * Fetches page pages with the same query fields. A non-200 code, a parse error or a network
     * failure clears isLoading and leaves page unchanged.
     */
    private void loadData4(int pages) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pages);
        //pageSize,
        params.put("pageSize", 20);
        //status,
        params.put("status", 1);
        params.put("taskType", taskType);

        Gson gson = new Gson();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(params));

        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));

        Request.Builder builder = new Request.Builder();

        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");

        builder.addHeader("Authorization", AccountUtil.getToken());

        Request request = builder
                .url(AppConfig.zhiling + "?pageNum=" + pages + "&pageSize=20&status=1&taskType=" + taskType)
                .get()
                .build();
        Headers headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(string);
                    // A failure clears isLoading, so the next scroll to the end asks again.
                    if (jsonObject.getInteger("code") != 200) {
                        mRefresh.setRefreshing(false);
                        isLoading = false;
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    isLoading = false;
                    return;
                }
                try {
                    // The parsed object is parsed again from its string to read the "rows" array.
                    JSONObject jsonobject = JSON.parseObject(jsonObject.toString());
                    JSONArray ruken = jsonobject.getJSONArray("rows");

                    // An empty array ends the load without changing page, so the next scroll to
                    // the end requests the same page again.
                    boolean hasRows = ruken.size() > 0;

                    if (hasRows) {
                        // isLoading is cleared before the posted update runs, and page only
                        // increments inside that Runnable.
                        isLoading = false;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike requestMCard, the converter is not cleared before the
                                // reply is converted.
                                mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                page++;
                            }
                        });
                    } else {
                        isLoading = false;
                    }
                } catch (Exception e) {

                }

            }
        });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Holds the tapped row's entity for building the details request.
        entity = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_more:
                // Opens details with request code 4, passing id, taskStatus, a fixed status "1"
                // and taskType as a string.
                startActivityForResult(new Intent(getActivity(), TaskDetailsActivity.class).putExtra("id", entity.getField("id")).putExtra("status", "1").putExtra("taskStatus", entity.getField("taskStatus")).putExtra("type", String.valueOf(taskType)),
                        4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 4, whatever its resultCode, reloads the list from page 1.
        if (requestCode == 4) {
            onRefresh();
        }
    }
}
