/*
 * Shows a two-column, searchable, pageable list of participants for one activity match phase,
 * chosen by ids passed in the launching intent. On start it asks for the current user's sign-up
 * info to fill tv_num and fetches the first page. Pull-to-refresh, the search key and the
 * empty-state reload all restart from the first page. Scrolling to the last item fetches the next
 * page through a second request that shares the page and isLoading state. Tapping an item opens a
 * detail screen, and tapping its vote area posts a vote and redraws that row.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.StudentDataConverter;
import cn.melvirio.garmerix.homepage.PaimingAdapter;
import cn.melvirio.garmerix.webComments.EmptyActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class ActionListActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    private StudentDataConverter mDataConverter;
    private PaimingAdapter mAdapter;
    private GridLayoutManager manager;
    /**
     * Next page number for scroll loading. It starts at 2 because loadData always requests page 1,
     * and every reload from the top sets it back to 2.
     */
    private int page = 2;
    /**
     * Stops another page request from being sent while one is still pending. It is set just before
     * loadData4 and cleared in each of that method's callbacks.
     */
    private boolean isLoading = false;
    /**
     * Row item taken from the tapped position in onItemChildClick; both click branches read it.
     */
    private BaseEntity entity;

    /**
     * 参赛活动id
     */
    private String activityMatchId;
    /**
     * 报名阶段id
     */
    private String activityMatchPhaseId;
    private String name;//项目名字
    @BindView(R.id.et_toolbar_search_content)
    EditText et_toolbar_search_content;
    //搜索详细的入参.
    private String searchValue = "";
    private String instruction;//说明
    //返回
    @OnClick(R.id.iv_back)
    void OnClickfin() {
        finish();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        //加载数据
        loadData();
    }

    @Override
    public void onRefresh() {
        // Rewinding to page 2 and clearing isLoading lets scroll paging start over once the first
        // page is reloaded. Otherwise a flag left set by a pending page request would keep
        // blocking further loading.
        page = 2;
        isLoading = false;
        loadData();
    }

    @Override
    public Object setLayout() {
        return R.layout.include_recycler_view_stu;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // The ids must be read before loadK3 and loadData, since both send them as request
        // parameters.
        Intent intent = getIntent();
        activityMatchId = intent.getStringExtra("activityMatchId");
        activityMatchPhaseId = intent.getStringExtra("activityMatchPhaseId");
        name = intent.getStringExtra("name");
        //初始化下拉刷新
        initRefreshLayout(mRefresh);
        //请求K3接口
        loadK3();
        //初始化RecyclerView
        initRecyclerView();

        // initRecyclerView has to run before this and before setEvent, because the load callback
        // and the scroll listener use mAdapter and manager.
        loadData();
        setEvent();

        et_toolbar_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled, and false is returned for any other
                // action. An empty box sets searchValue to empty, which is sent as the userNum
                // filter; any other text is sent as typed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HideKeyboard(ActionListActivity.this.et_toolbar_search_content);
                    if (TextUtils.isEmpty(et_toolbar_search_content.getText().toString())) {//获取关键字是否为空
                        searchValue = "";
                    } else {
                        searchValue = et_toolbar_search_content.getText().toString();
                    }
                    // A new search restarts paging the same way a refresh does.
                    page = 2;
                    isLoading = false;
                    loadData();
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {
        // Two items per row. manager is kept in a field because the scroll listener asks it for
        // the last visible position.
        manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new StudentDataConverter();
        // The adapter starts with the converter's ENTITIES list as its data.
        mAdapter = new PaimingAdapter(R.layout.item_find_area_student_item, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }


    /**
     * Fetches page 1, 20 rows, for the current phase and search filter. On success it clears the
     * converter and replaces the adapter data with the converted response, and on success or
     * failure it stops the refresh spinner. It does not touch page or isLoading, so callers reset
     * those themselves.
     */
    private void loadData() {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("activityMatchPhaseId", activityMatchPhaseId);
        map.put("activityMatchId", activityMatchId);

        // Always page 1; later pages come from loadData4.
        map.put("pageNum", 1);
        map.put("userNum", searchValue);
        map.put("pageSize", 20);
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/activity/match/match/user/list")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mRefresh.setRefreshing(false);
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .get();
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
                // Fires when the last visible position is the final adapter item. For example,
                // with 20 items loaded, scrolling until position 19 shows gives 19 + 1 == 20,
                // which requests the current page.
                int lastPos = manager.findLastVisibleItemPosition();
                if (lastPos + 1 == mAdapter.getItemCount()) {
                    // Skipped while a pull-to-refresh is running or while an earlier page request
                    // has not returned, so only one page request is in flight at a time.
                    if (!mRefresh.isRefreshing() && !isLoading) {
                        isLoading = true;
                        loadData4(page);
                    }
                }
            }
        });
    }

    /**
     * Fetches page number pages with the same filters as loadData. If rows is non-empty, the whole
     * response goes to the converter, the adapter data is reset to its result and page advances.
     * An empty rows array only clears isLoading, so page stays the same and the next scroll to the
     * end asks for that page again. Unlike loadData, it does not call clearData first.
     */
    private void loadData4(int pages) {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("activityMatchPhaseId", activityMatchPhaseId);
        map.put("activityMatchId", activityMatchId);

        map.put("pageNum", pages);
        map.put("userNum", searchValue);
        map.put("pageSize", 20);
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/activity/match/match/user/list")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only the size of rows decides the branch; the converter is given the
                        // full response string.
                        JSONObject object = JSONObject.parseObject(response);
                        JSONArray array = object.getJSONArray("rows");
                        if (array.size() > 0) {
                            isLoading = false;
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    // isLoading is reset on error, so a later scroll can ask for the same page
                    // again.
                    @Override
                    public void onError(int code, String msg) {
                        isLoading = false;
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .get();
    }

    /**
     * Hides the soft keyboard for v's window, but only when the input method manager reports it is
     * active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 请求K3接口.
     */
    private void loadK3() {
        // Asks for the current user's sign-up info in this match phase, to show its userNum in
        // tv_num.
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("activityMatchId", activityMatchId);
        map.put("activityMatchPhaseId", activityMatchPhaseId);
        map.put("userId", AccountUtil.getUserID());
        RestClient.builder()
                .url("/xxgf-api/activity/match/sign/up/info")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSONObject.parseObject(response);
                        JSONObject objectS = object.getJSONObject("data");
                        // userNum is shown only when the data object has more than six fields and
                        // userNum is non-empty; in every other case the label is cleared.
                        if (objectS.size() > 6) {
                            if (TextUtils.isEmpty(objectS.getString("userNum"))) {
                                tv_num.setText("");
                            } else {
                                tv_num.setText(objectS.getString("userNum"));
                            }
                        } else {
                            tv_num.setText("");
                        }
                    }
                })
                .error(new IError() {
                    // A failed request leaves tv_num unchanged.
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .get();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            entity = mAdapter.getData().get(position);
        } catch (Exception e) {
        }
        // find_lay opens StuInfoActivity with the tapped row's fields, this screen's project name
        // as name2, and the match ids. re1 casts a vote for the row.
        switch (view.getId()) {
            case R.id.find_lay:
                Intent intent = new Intent(this, StuInfoActivity.class);
                intent.putExtra("name", entity.getField("name"));
                intent.putExtra("name2", name);
                intent.putExtra("photo", entity.getField("photo"));
                intent.putExtra("canvassNum", entity.getField("canvassNum"));
                intent.putExtra("userNum", entity.getField("userNum"));
                intent.putExtra("voteFlag", entity.getField("voteFlag"));
                intent.putExtra("remark", entity.getField("remark"));
                intent.putExtra("company", entity.getField("company"));
                intent.putExtra("town", entity.getField("town"));
                intent.putExtra("userId", entity.getField("userId"));
                intent.putExtra("id", entity.getField("id"));
                intent.putExtra("activityMatchId", activityMatchId);
                intent.putExtra("activityMatchPhaseId", activityMatchPhaseId);
                startActivity(intent);
                break;
            case R.id.re1:
                loadTou(entity, entity.getField("id"), position);
                break;
        }
    }

    /**
     * Sends the vote as a JSON body built from the map rather than as query parameters. On success
     * the entity is marked voteFlag "true" in place, and only row pos, the position captured at
     * click time, is redrawn. On failure the server's message is shown as a toast.
     */
    private void loadTou(final BaseEntity entity, String id, final int pos) {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("activityMatchId", activityMatchId);
        map.put("activityMatchPhaseId", activityMatchPhaseId);
        map.put("userId", AccountUtil.getUserID());
        map.put("id", id);
        String raw = JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/activity/match/vote")
                .header(AccountUtil.getToken())
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.showText(ActionListActivity.this, "投票成功");
                        entity.setField("voteFlag", "true");
                        mAdapter.notifyItemChanged(pos);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showText(ActionListActivity.this, msg);
                    }
                })
                .build()
                .post();
    }
}
