/*
 * Loads a list of entries for the logged-in user over HTTP, shows them in a pull-to-refresh list,
 * and lets the user tick entries one at a time or all at once before returning the ticked ids to
 * the calling screen. Each entry's "type" field holds its tick state: "1" ticked, "2" unticked,
 * anything else cannot be ticked. onBindView sets up the list and starts the first request, and a
 * swipe refresh repeats the same request. The network callbacks run off the main thread, so they
 * make every view change through runOnUiThread. The two text views cb_choose2 and cb_choose3 swap
 * visibility to show whether all entries are ticked.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class TaskLocationActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.cb_choose2)
    TextView cb_choose2;
    @BindView(R.id.cb_choose3)
    TextView cb_choose3;
    private ShopCartAdapter mAdapter;
    /**
     * Owns the list the adapter starts with and turns each response body into entities; it is
     * cleared before every conversion.
     */
    private ShopCartDataConverter mDataConverter;

    //选择下发人员
    @OnClick(R.id.tv_submit)
    void OnClick() {
        // Walks the adapter's current data, so it sees any tick changes made by itemSelect and
        // allSelect.
        List<BaseEntity> entities = mAdapter.getData();
        List<LinkedHashMap<Object, Object>> linkedHashMapList = new ArrayList<>();
        for(int i=0;i<entities.size();i++){
            BaseEntity entity = entities.get(i);
            String type = entity.getField("type");
            if ("1".equals(type)) {
                LinkedHashMap<Object, Object> linkedHashMap = entity.getFields();
                linkedHashMapList.add(linkedHashMap);
                ids.add(entity.getField("id"));
            }
        }
        // Nothing ticked: warn and stay on this screen without setting a result.
        if (linkedHashMapList.size() <= 0) {
            ToastUtils.showToast("请选择下发人员");
            return;
        }
        Intent intent=new Intent();
        intent.putStringArrayListExtra("ids", ids);
        // The caller gets result code 2, with the ticked ids under the "ids" extra.
        setResult(2,intent);
        finish();
    }

    ArrayList<String>ids=new ArrayList<>();

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {

    }

    @Override
    public void onRefresh() {
        //刷新
        requestMCard();
    }

    @Override
    public Object setLayout() {
        return R.layout.task_location_activity;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // The adapter and converter must exist before requestMCard runs, because its response
        // handler writes into both.
        initRefreshLayout(mRefresh);
        initRecyclerView();
        requestMCard();

        // Tapping cb_choose2 ticks every entry; allSelect also sets the same visibility, so the
        // two calls here and there agree.
        cb_choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_choose2.setVisibility(View.GONE);
                cb_choose3.setVisibility(View.VISIBLE);
                allSelect();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new ShopCartDataConverter();
        // Starts from the converter's ENTITIES list; later loads replace it through setNewData.
        mAdapter = new ShopCartAdapter(R.layout.item_find, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the child view with id content change the selection; other child clicks are
        // ignored.
        switch (view.getId()) {
            case R.id.content:
                itemSelect(view, position);
                break;
            default:
                break;
        }
    }

    private void itemSelect(View view, int position) {
        // Starts true and is set false by the first entry still marked "2".
        boolean isSelectAll = true;
        List<BaseEntity> entities = mAdapter.getData();
        BaseEntity entityItem = entities.get(position);
        String type = entityItem.getField("type");
        // Flips the tapped entry between "1" and "2" and mirrors the new state in the view's
        // selected flag, which assumes the content view is an ImageView.
        if ("1".equals(type)) {
            entityItem.setField("type", "2");
            ((ImageView) view).setSelected(false);
        } else if ("2".equals(type)) {
            entityItem.setField("type", "1");
            ((ImageView) view).setSelected(true);
        } else {
            // Entries of any other type cannot be ticked, so the footer is left as it is.
            return;
        }
        int size = entities.size();
        // Stops at the first unticked entry; entries of other types do not prevent the "all
        // ticked" state.
        for (int i = 0; i < size; i++) {
            if (entities.get(i).getField("type").equals("2")) {
                isSelectAll = false;
                break;
            }
        }
        // For example, with 3 entries all marked "1", cb_choose3 is shown with the text 全选(3) and
        // cb_choose2 is hidden.
        if (isSelectAll) {
            cb_choose2.setVisibility(View.GONE);
            cb_choose3.setVisibility(View.VISIBLE);
            cb_choose3.setText("全选(" + String.valueOf(size) + ")");
        } else {
            cb_choose2.setVisibility(View.VISIBLE);
            cb_choose3.setVisibility(View.GONE);
        }
    }

    //全选
    private void allSelect() {
        List<BaseEntity> entities = mAdapter.getData();
        int size = entities.size();
        for (int i = 0; i < size; i++) {
            // Only the model is changed here; the redraw at the end updates the row views.
            entities.get(i).setField("type", "1");
        }
        cb_choose2.setVisibility(View.GONE);
        cb_choose3.setVisibility(View.VISIBLE);
        cb_choose3.setText("全选(" + String.valueOf(size) + ")");
        mAdapter.notifyDataSetChanged();
    }

    private void stopRefreshing() {
        // The response callback runs on a background thread, so the spinner is stopped on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches the list for the current user; the user id goes in the query string and the stored
     * token goes in the Authorization header.
     */
    private void requestMCard() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AccountUtil.getUserID());
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        Log.i(TAG, "requestMCard: " + gson.toJson(params));
        Request.Builder builder = new Request.Builder();
        Log.i(TAG, "requestMCard: " + gson.toJson(params));
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Authorization", AccountUtil.getToken());
        Request request = builder.url(AppConfig.lower + "?" + "userId=" + AccountUtil.getUserID()).get().build();
        Headers headers = request.headers();
        // only header names are logged so the token stays out of the log
        Log.i(TAG, "requestMCard: ------>" + headers.names());
        final Call call = client.newCall(request);
        // enqueue sends the request asynchronously, and both callbacks run on OkHttp's worker
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "requestMCard: onFailure", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.setRefreshing(false);
                        ToastUtils.showToast("网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept in a string, parsed here for the
                // code, and parsed again by the converter.
                String string = response.body().string();
                Log.i(TAG, "onResponse: string--->" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // The spinner is stopped in every branch: success, a non-200 code, and a
                        // parse error.
                        stopRefreshing();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setEmptyView(emptyView);
                                // Clears the converter first so the new entities replace the old
                                // ones and are not added to them.
                                mDataConverter.clearData();
                                List<BaseEntity> entities = mDataConverter.setJsonData(string).convert();
                                mAdapter.setNewData(entities);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // A non-200 code leaves the current list unchanged.
                        stopRefreshing();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopRefreshing();
                }
            }
        });
    }
}
