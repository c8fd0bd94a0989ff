/*
 * Shows the phases of one match in a pull-to-refresh list and sends a tap on a phase to the
 * matching detail screen. onBindView reads the match id from the launching intent and builds the
 * list. loadK2 then fetches the phases, and phaseConverter and phaseAdapter turn them into rows
 * that each show one of three tappable areas by status. onItemChildClick sends logged-out users to
 * RegisterActivity. Otherwise it opens a detail screen directly or, for an in-progress phase whose
 * code is not JSHD-BM, lets loadK3 choose the screen from the user's sign-up record.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class phaseActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Wired to the toolbar back button by phaseActivity_ViewBinding; closes this screen.
     */
    @OnClick(R.id.iv_toolbar_back)
    void onClickFin() {
        finish();
    }

    public static phaseActivity create(){
        return new phaseActivity();
    }
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the row last tapped in onItemChildClick; it is set and read within that same call.
     */
    private BaseEntity entity;

    //数据
    private phaseConverter mDataConverterK2;
    /**
     * Created in initRecyclerViewK2 over the converter's ENTITIES list; loadK2 hands it new data
     * after each successful response.
     */
    private phaseAdapter mAdapterK2;

    private LinearLayoutManager mManager2;
    private LinearLayoutManager manager;
    private int page=2;
    private boolean isLoading=false;
    /**
     * Match id from the intent extra "id"; sent with the phase-list query and passed on as
     * "action_id" to every detail screen.
     */
    private String id;

    @Override
    public Object setLayout() {
        return R.layout.fragment_phase;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
      // Read before loading, because loadK2 sends it as the request parameter.
      id= getIntent().getStringExtra("id");

      // The adapter must exist before loadK2 starts, because its success callback calls setNewData
      // on it.
      initRecyclerViewK2();
        loadK2();
        // A pull reloads the whole list; loadK2 stops the refresh animation on both success and
        // error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadK2();
                // page and isLoading go back to their starting values, 2 and false, on every
                // refresh.
                page =2;
                isLoading = false;
            }
        });

    }



    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);

        mManager2 = new LinearLayoutManager(this);
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new phaseConverter();
        // The adapter starts on the converter's ENTITIES list, and convert returns that same list,
        // so setNewData later receives the list convert has just filled.
        mAdapterK2 = new phaseAdapter(R.layout.phace_item,mDataConverterK2.ENTITIES );
        mRecyclerView3.setAdapter(mAdapterK2);
        // Taps on re1, re2 and re3 arrive here because phaseAdapter registers those ids with
        // addOnClickListener.
        mAdapterK2.setOnItemChildClickListener(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView3;
    }

    @Override
    public void emptyLoadData() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so entity is the phase whose row was
        // tapped.
        entity = mAdapterK2.getData().get(position);
        Intent intent;
        switch (view.getId()){
            // re1 is the ended-phase area: it opens ActionInfo3Activity with the phase name and
            // id, the match id, and the label 已结束 under id2.
            case R.id.re1:
                if (isLogin()) {
                   intent = new Intent(this, ActionInfo3Activity.class);
                    intent.putExtra("name",entity.getField("name"));
                    intent.putExtra("id",entity.getField("id"));
                    intent.putExtra("id2","已结束");
                    intent.putExtra("action_id",id);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, RegisterActivity.class);
                    startActivity(intent);
                }
                break;
            // re2 is the in-progress area. A phase with phaseCode JSHD-BM opens ActionInfoActivity
            // at once, while any other code waits for loadK3 to pick the screen.
            case R.id.re2:
                if (isLogin()) {
                    if (entity.getField("phaseCode").equals("JSHD-BM")){
                        intent = new Intent(this, ActionInfoActivity.class);
                        intent.putExtra("id",entity.getField("id"));
                        intent.putExtra("action_id",id);
                        startActivity(intent);
                    }else {
                    loadK3(entity.getField("id"),entity.getField("name"));
                      }
                } else {
                    intent = new Intent(this, RegisterActivity.class);
                    startActivity(intent);
                }

                break;
            // re3 is the not-started area; it works like re1 but passes the label 未开始 under id2.
            case R.id.re3:
                if (isLogin()) {
                   intent = new Intent(this, ActionInfo3Activity.class);
                    intent.putExtra("name",entity.getField("name"));
                    intent.putExtra("id",entity.getField("id"));
                    intent.putExtra("id2","未开始");
                    intent.putExtra("action_id",id);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, RegisterActivity.class);
                    startActivity(intent);
                }
                break;


            default:
                break;
        }

    }

    /**
     * Fetches the phase list for the match id, sending the saved token as a header; the request
     * goes out through get() after build().
     */
    private void loadK2() {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("id", id);
        RestClient.builder()
                .url("/xxgf-api/activity/match/phase/list")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishRefresh();
                                // Any failure while parsing or converting is swallowed with no
                                // message, and the refresh indicator has already been stopped
                                // above.
                                try {
                                    // Runs before parsing because convert only appends to
                                    // ENTITIES; the parsed list then becomes the adapter's data.
                                    mDataConverterK2.clearData();
                                    mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());

                                } catch (Exception e) {

                                }
                            }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error only the refresh indicator stops; the list keeps the rows it
                        // already shows.
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }

    /**
     * Asks for the current user's sign-up record for this match and phase ids, then opens a detail
     * screen with the phase name, the phase id and the match id.
     */
    private void loadK3(final String ids, final String name) {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("activityMatchId",id);
        map.put("activityMatchPhaseId",ids);
        map.put("userId", AccountUtil.getUserID());

        RestClient.builder()
                .url("/xxgf-api/activity/match/sign/up/info")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishRefresh();
                        JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        // The size of the data object picks the path: with more than six keys
                        // auditStatus is checked, and with six or fewer ActionInfo3Activity opens
                        // without checking it.
                        if (object.size()>6){
                            String auditStatus = object.getString("auditStatus");
                            // Only auditStatus 1 leads to ActionInfo2Activity; 0, 2 and any other
                            // value all open ActionInfo3Activity with the same extras, so for
                            // example 2 takes the third branch.
                            if (auditStatus.equals("0")){
                                Intent intent = new Intent(phaseActivity.this, ActionInfo3Activity.class);
                                intent.putExtra("name",name);
                                intent.putExtra("id",ids);
                                intent.putExtra("action_id",id);
                                startActivity(intent);
                            }else if (auditStatus.equals("1")){
                                Intent intent = new Intent(phaseActivity.this, ActionInfo2Activity.class);
                                intent.putExtra("name",name);
                                intent.putExtra("id",ids);
                                intent.putExtra("action_id",id);
                                startActivity(intent);
                            }else if (auditStatus.equals("2")){
                                Intent intent = new Intent(phaseActivity.this, ActionInfo3Activity.class);
                                intent.putExtra("name",name);
                                intent.putExtra("id",ids);
                                intent.putExtra("action_id",id);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(phaseActivity.this, ActionInfo3Activity.class);
                                intent.putExtra("name",name);
                                intent.putExtra("id",ids);
                                intent.putExtra("action_id",id);
                                startActivity(intent);
                            }

                        }else{
                            Intent intent = new Intent(phaseActivity.this, ActionInfo3Activity.class);
                            intent.putExtra("id",ids);
                            intent.putExtra("action_id",id);
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }


                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();

    }


}
