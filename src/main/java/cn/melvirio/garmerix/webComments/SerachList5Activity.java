/*
 * An activity that lists rows for one instruction and user, taken from the intent, from
 * /xxgf-api/instruction/getFinishDetailList in pages of 20 through RestClient. onBindView reads
 * the extras, uses "county" as the title, builds the adapter over the converter's ENTITIES list,
 * loads page 1 with loadK and installs a scroll listener that loads further pages with loadData4.
 * When page 1 has rows, its first row's personId and instructionNo are sent to the same endpoint
 * by loadK2, whose first row sets isLeader. Row taps either open a task detail screen or open a
 * deeper list: SerachList6Activity when the row's "havaLeader" is "0", otherwise this same
 * activity, with taskType passed along each time.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class SerachList5Activity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Sent as "instructionNo" in loadK and loadData4 requests.
     */
    private String instructionNo;//传
    /**
     * Sent as "userId" in loadK and loadData4 requests.
     */
    private String userId;//传
    private String type;
    private LinearLayoutManager mManager;
    private boolean isLoading = false;
    /**
     * Next page for scroll-triggered loads. Page 1 comes from loadK, so this starts at 2 and
     * onRefresh sets it back to 2.
     */
    private int page = 2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swip)
    SwipeRefreshLayout mRefresh;
    private BaseEntity entity;
    private KejiaoConverter5 mDataConverterK;
    private KejiaoAdapter5 mAdapterK;
    private String spareText1;
    private String spareText2;
    private String forbidden;
    private String title;
    /**
     * Stays empty until loadK2 receives a non-empty rows array and copies the first row's
     * "isLeader".
     */
    private String isLeader ="";
    /**
     * Compared with "1" in onItemChildClick to choose the detail screen, and forwarded to every
     * screen opened from here.
     */
    private String taskType;//传

    @OnClick(R.id.iv_back)
    void OnClickFinish() {
        this.finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_two_list4;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        initRefreshLayout(mRefresh);

        Intent intent = getIntent();
        instructionNo = intent.getStringExtra("instructionNo");
        // onItemChildClick fills "county" with a row's levelName, so each deeper screen is titled
        // with the level that was tapped.
        tv_title.setText(intent.getStringExtra("county"));
        userId = intent.getStringExtra("userId");
        taskType = intent.getStringExtra("taskType");
        initRecyclerViewK();

        loadK();
        setEvent();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        loadK();
    }
    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of waiting for the response. Paging state is
        // reset before page 1 is requested again.
        mRefresh.setRefreshing(false);
        page = 2;
        isLoading = false;
        loadK();
    }

    private void initRecyclerViewK() {
        mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);
        mDataConverterK = new KejiaoConverter5();
        mAdapterK = new KejiaoAdapter5(R.layout.item_kejiao6, mDataConverterK.ENTITIES);
        mRecyclerView.setAdapter(mAdapterK);


        mAdapterK.setOnItemChildClickListener(this);
    }

    /**
     * Loads page 1 for this instruction and user and replaces the list with it.
     */
    private void loadK() {
        WeakHashMap<String, Object> params2 = new WeakHashMap<>();
        params2.put("instructionNo", instructionNo);
        params2.put("pageNum", 1);
        params2.put("pageSize", 20);
        params2.put("userId", userId);
        params2.put("status", "");
        params2.put("taskStatus", "");
        JSON.toJSONString(params2);
        RestClient.builder()
                .url("/xxgf-api/instruction/getFinishDetailList")
                .header(AccountUtil.getToken())
                .params(params2)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mRefresh.setRefreshing(false);
                        // Clearing first makes page 1 replace, not extend, what was shown before.
                        mDataConverterK.clearData();
                        mAdapterK.setNewData(mDataConverterK.setJsonData(response).convert());
                        JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                        if (array.size() > 0) {
                            // Only the first row feeds loadK2. The local instructionNo here hides
                            // the field of the same name.
                            JSONObject object = JSON.parseObject(array.getString(0));
                            String personId=object.getString("personId");
                            String instructionNo=object.getString("instructionNo");
                            // loadK2 runs only when page 1 returned at least one row.
                            loadK2(personId,instructionNo);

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
                int lastPos = mManager.findLastVisibleItemPosition();
                //如果最后可见的Item的下一个Item等于itemCount，说明到底了
                if (lastPos + 1 == mAdapterK.getItemCount() && !mRefresh.isRefreshing() && !isLoading) {
                    isLoading = true;
                    //在此加载更多的逻辑
                    loadData4(page);
                }
            }
        });

    }

    /**
     * Same request as loadK but for page number pages. isLoading is cleared on success and on
     * error, so a later scroll can ask for the same page again.
     */
    private void loadData4(int pages) {
        WeakHashMap<String, Object> params2 = new WeakHashMap<>();
        params2.put("instructionNo", instructionNo);
        params2.put("pageNum", pages);
        params2.put("pageSize", 20);
        params2.put("userId", userId);
        params2.put("status", "");
        params2.put("taskStatus", "");
        JSON.toJSONString(params2);
        RestClient.builder()
                .url("/xxgf-api/instruction/getFinishDetailList")
                .header(AccountUtil.getToken())
                .params(params2)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty rows array leaves page unchanged, so the next bottom scroll
                        // retries the same page.
                        JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                        if (array.size() > 0) {
                            isLoading = false;
                            // Unlike loadK, the converter is not cleared here before it takes this
                            // response.
                            mAdapterK.setNewData(mDataConverterK.setJsonData(response).convert());
                            // page advances only after a page with rows has been applied.
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        isLoading = false;
                        ToastUtils.showToast(msg);
                    }
                })
                .build()
                .get();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The tapped row, looked up by position in the adapter's current data.
        entity = mAdapterK.getData().get(position);
        switch (view.getId()) {
            case R.id.re:
                // The "re" child opens details only when leaderTaskStatue is "1"; for any other
                // value the tap does nothing.
                if (entity.getField("leaderTaskStatue").equals("1")) {
                    // taskType "1" opens TaskDetailsActivity4, any other value opens
                    // TaskDetailsActivity3. Both receive the row's leaderIssuedId as "id", status
                    // "3", taskStatus "2", the type, and request code 3.
                    if (taskType.equals("1")) {
                        startActivityForResult(new Intent(this, TaskDetailsActivity4.class).putExtra("id", entity.getField("leaderIssuedId")).putExtra("status", "3").putExtra("taskStatus", "2").putExtra("type", String.valueOf(taskType)), 3);
                    } else {
                        startActivityForResult(new Intent(this, TaskDetailsActivity3.class).putExtra("id", entity.getField("leaderIssuedId")).putExtra("status", "3").putExtra("taskStatus", "2").putExtra("type", String.valueOf(taskType)), 3);
                    }
                }

                break;
            case R.id.relatvie_kejiao:
                // havaLeader "0" goes to SerachList6Activity. Any other value opens another
                // SerachList5Activity one level down, with the row's personId as the new userId.
                if (entity.getField("havaLeader").equals("0")) {
                    Intent intent2=new Intent(this,SerachList6Activity.class);
                    intent2.putExtra("instructionNo", entity.getField("instructionNo"));
                    intent2.putExtra("userId", entity.getField("personId"));
                    intent2.putExtra("county", entity.getField("levelName"));
                    intent2.putExtra("taskType", taskType);
                    startActivity(intent2);
                } else {
                    Intent intent2=new Intent(this, SerachList5Activity.class);
                    intent2.putExtra("instructionNo", entity.getField("instructionNo"));
                    intent2.putExtra("userId", entity.getField("personId"));
                    intent2.putExtra("county", entity.getField("levelName"));
                    intent2.putExtra("taskType", taskType);
                    startActivity(intent2);
                }
                break;
        }
    }
    /**
     * Requests page 1 for the given user and instruction without touching the adapter. Only the
     * first row's "isLeader" is kept. The parameters hide the fields of the same names.
     */
    private void loadK2(String userId, String instructionNo) {
        WeakHashMap<String, Object> params2 = new WeakHashMap<>();
        params2.put("instructionNo", instructionNo);
        params2.put("pageNum", 1);
        params2.put("pageSize", 20);
        params2.put("userId", userId);
        params2.put("status", "");
        params2.put("taskStatus", "");

        JSON.toJSONString(params2);
        RestClient.builder()
                .url("/xxgf-api/instruction/getFinishDetailList")
                .header(AccountUtil.getToken())
                .params(params2)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                        if (array.size() > 0) {
                            JSONObject object = JSON.parseObject(array.getString(0));
                            isLeader = object.getString("isLeader");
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
