/*
 * Shows a pull-to-refresh, paged list of status-2 records for one task type, fetched by OkHttp GET
 * requests and turned into rows by FanyongInfoConverter. onBindView reads the factory arguments,
 * builds the list, loads page 1 through requestMCard and attaches a scroll listener that calls
 * loadData4 with the page field once the last row is visible. The page counter and the isLoading
 * flag are shared by that listener, both network callbacks and onRefresh. After page 1 arrives,
 * the first row's instructionNo and personId go to loadK, which stores that row's isLeader value
 * in isleader.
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
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Recordfanyong2 extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;

    private FanyongInfoAdapter2 mAdapter;
    private FanyongInfoConverter mDataConverter;
    private LinearLayoutManager manager;

    private int taskType;
    private String isleader;
    private BaseEntity entity;//获取点击列表时的返回值
    /**
     * Next page for load-more. requestMCard always fetches page 1, so the counter starts at 2 and
     * goes up by one only after a later page has returned rows.
     */
    private int page = 2;
    /**
     * Set by the scroll listener just before loadData4 and cleared by its callbacks or by
     * onRefresh; while set, reaching the end of the list starts no request.
     */
    private boolean isLoading = false;
    private String city;
    private String modelId;

    public static Recordfanyong2 create(int type, String modelId,String city,String isleader) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("modelId", modelId);
        args.putString("city", city);
        args.putString("isleader", isleader);
        Recordfanyong2 fragment = new Recordfanyong2();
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
        // requestMCard only enqueues the call, so page and isLoading are reset right away, before
        // any response; the counter returns to 2 because this refresh fetches page 1 itself.
        requestMCard();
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
            city = args.getString("city");
            modelId = args.getString("modelId");
            isleader = args.getString("isleader");
            // initRecyclerView has to run first, since requestMCard's callback and the scroll
            // listener both use the adapter, converter and layout manager it creates; with no
            // arguments none of this happens.
            initRecyclerView();
            requestMCard();
            setEvent();
        }
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new FanyongInfoConverter();
        mAdapter = new FanyongInfoAdapter2(R.layout.item_mine_money2, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }


    /**
     * Loads page 1 of status-2 records with a GET whose query carries pageNum=1, pageSize=20,
     * status=2 and taskType; the same values are also put in a map and written to the log as Gson
     * JSON.
     */
    private void requestMCard() {
        int page =1;
        int pageSize =20;
        int status = 2;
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
        Request request = builder.url(AppConfig.zhiling + "?pageNum=1&pageSize=20&status=2&taskType="+taskType).get().build();
        Headers headers = null;
        headers = request.headers();
        // OkHttp headers are immutable, so newBuilder().removeAll works on a copy: the logged
        // headers leave out the token while the request still carries it.
        Log.i("RoundedImageView", "requestMCard: ------>"+headers.newBuilder().removeAll("Authorization").build());
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, which is why the list update below
        // goes through runOnUiThread.
        call.enqueue(new Callback() {//放入调度器等待调度
            @Override
            public void onFailure(Call call, IOException e) {
                loadFailed(mRefresh);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(string);
                    // Only code 200 fills the list; any other code passes the server's message to
                    // loadStopped. A missing code makes getInteger return null, its unboxing
                    // throws, and the outer catch only prints the trace.
                    if (jsonObject.getInteger("code") == 200) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mRefresh.setRefreshing(false);
                                    // The converter is cleared before the new JSON is set and
                                    // converted, and setNewData replaces the adapter's data, so a
                                    // refresh starts the list over.
                                    mDataConverter.clearData();
                                    mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                    // The body is parsed again to reach rows; with at least one
                                    // row, the first one's instructionNo and personId (passed as
                                    // loadK's userId) fetch the leader flag. Any exception in this
                                    // block, such as a missing rows array, is swallowed.
                                    JSONArray array = JSON.parseObject(string).getJSONArray("rows");
                                    if (array.size()>0){
                                        JSONObject object = JSON.parseObject(array.getString(0));
                                        String personId = object.getString("personId");
                                        String instructionNo = object.getString("instructionNo");
                                        loadK(instructionNo,personId);
                                    }
                                } catch (Exception e1) {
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

    /**
     * Adds the load-more trigger; onScrolled runs for every scroll step, so the end-of-list and
     * flag checks decide whether a request starts.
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
                // Example: with 20 rows, a last visible position of 19 gives 19 + 1 == 20, so with
                // no refresh and no load running, page 2 is requested the first time.
                super.onScrolled(recyclerView, dx, dy);
                // 获取最后一个可见item的位置
                int lastPos = manager.findLastVisibleItemPosition();
                // 已滚动到列表末尾
                if (lastPos + 1 == mAdapter.getItemCount()) {
                    // 未刷新或未加载状态时触发
                    if (!mRefresh.isRefreshing() && !isLoading) {
                        isLoading = true;
                        loadData4(page);
                    }
                }
            }
        });
    }

    /**
     * Requests one later page of status-2 records with the same headers and query form as
     * requestMCard. The page field moves up only inside the UI runnable after rows were found, so
     * an empty or failed page is requested again on the next scroll to the end.
     */
    private void loadData4(int page) {
        int pageSize =20;
        int status = 2;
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
        Request request = builder.url(AppConfig.zhiling + "?pageNum="+page+"&pageSize=20&status=2&taskType="+taskType).get().build();
        Headers headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>"+headers.newBuilder().removeAll("Authorization").build());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {//放入调度器等待调度
            @Override
            public void onFailure(Call call, IOException e) {
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                JSONObject jsonObject;
                try {
                    JSONObject object = JSON.parseObject(string);
                    // A missing code leaves getInteger returning null; unboxing it throws and the
                    // catch below clears isLoading.
                    int code = object.getInteger("code");
                    // Clears isLoading, so the next scroll to the end asks again.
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
                    // rows is read from a fresh parse of the object's JSON text; an empty array
                    // ends the load with the list and page unchanged.
                    JSONObject jsBody = JSON.parseObject(jsonObject.toString());
                    JSONArray rows = jsBody.getJSONArray("rows");
                    if (rows.size()>0){
                        isLoading = false;
                        //在这里进行解析数据
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The converter's result for this response goes to the adapter;
                                // unlike requestMCard, clearData is not called first.
                                mAdapter.setNewData(mDataConverter.setJsonData(string).convert());
                                // Qualified with the outer class because the parameter page
                                // shadows the field; incrementing the parameter would leave the
                                // counter unchanged.
                                Recordfanyong2.this.page +=1;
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
        // The tapped row is kept in entity; only a tap on the re_more child opens a screen.
        entity = mAdapter.getData().get(position);
        switch (view.getId()){
            case R.id.re_more:
                try {
                    // havaLeader of "0" opens SerachList6Activity with the row's levelName as
                    // county; any other value opens SerachList5Activity with a fixed county label.
                    // If havaLeader is missing, equals throws and the empty catch means no screen
                    // opens.
                    if (entity.getField("havaLeader").equals("0")){
                        Intent intent2 = new Intent(getActivity(), SerachList6Activity.class);
                        intent2.putExtra("instructionNo",entity.getField("instructionNo"));
                        intent2.putExtra("userId",AccountUtil.getUserID());
                        intent2.putExtra("county", entity.getField("levelName"));
                        intent2.putExtra("taskType",String.valueOf(taskType));
                        startActivity(intent2);
                    }else{
                        Intent intent2 = new Intent(getActivity(),SerachList5Activity.class);
                        intent2.putExtra("userId",AccountUtil.getUserID());
                        intent2.putExtra("instructionNo",entity.getField("instructionNo"));
                        intent2.putExtra("county","网评员系统");
                        intent2.putExtra("taskType",String.valueOf(taskType));
                        startActivity(intent2);
                    }
                }catch (Exception e){
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 3 reloads from page 1, whatever resultCode is.
        if (requestCode == 3) {
            onRefresh();
        }
    }

    @Override
    public void getShow() {
        onRefresh();
    }

    @Override
    public void getHint() {

    }
    /**
     * Fetches the detail rows for one instruction and user through RestClient and copies isLeader
     * from the first row into isleader, replacing the value read from the arguments; errors only
     * show msg as a toast.
     */
    private void loadK(String instructionNo, String userId) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("instructionNo",instructionNo); //指令ID
        map.put("pageNum",1);                   //第几页
        map.put("pageSize",20);                 //每页显示的数量
        map.put("userId",userId);
        map.put("status","");
        map.put("taskStatus","");
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/instruction/getFinishDetailList")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty rows array leaves isleader as it was.
                        JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                        if (array.size()>0){
                            JSONObject object = JSON.parseObject(array.getString(0));
                            isleader = object.getString("isLeader");
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                })
                .build()
                .get();
    }

}
