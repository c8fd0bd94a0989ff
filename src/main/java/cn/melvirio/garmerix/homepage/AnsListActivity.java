/*
 * Submits a finished quiz and shows the result. onBindView keeps the launching intent, sets up a
 * five-column grid backed by AnsConverter and AnsAdapter, and calls loadData. loadData posts the
 * phase id, match id and answer list taken from the intent. The response fills the summary texts
 * (question count, score, correct and wrong counts, time taken) and the grid of numbered cells
 * marked right or wrong. The empty-view reload and onRefresh both call loadData, so each of them
 * posts the answers again.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.EmptyActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class AnsListActivity extends EmptyActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView = null;
    @BindView(R.id.tv_title1)
    TextView tv_title1 = null;
    @BindView(R.id.tv_title2)
    TextView tv_title2 = null;
    @BindView(R.id.tv_title3)
    TextView tv_title3 = null;
    @BindView(R.id.tv_info)
    TextView tv_info = null;
    private AnsConverter mDataConverter;
    /**
     * Set in onBindView before loadData runs; loadData reads every request value and the time text
     * from it.
     */
    Intent intent;
    private AnsAdapter mAdapter;
    private String instruction;
    private String mAreaId;

    @OnClick({R.id.tv_sure})
    void OnClickSure() {
        finish();
    }

    @OnClick({R.id.ib_back})
    void OnClick() {
        finish();

    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public Object setLayout() {
        return R.layout.ans_recycler_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        intent = getIntent();
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        // Five cells per row: 12 questions give three rows, the last holding two cells.
        final GridLayoutManager manager = new GridLayoutManager(AnsListActivity.this, 5);
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new AnsConverter();
        mAdapter = new AnsAdapter(R.layout.item_ans, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void loadData() {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The intent must carry phaseId and matchId as decimal strings; they are sent as ints.
        map.put("phaseId", Integer.parseInt(intent.getStringExtra("phaseId")));
        map.put("matchId", Integer.parseInt(intent.getStringExtra("matchId")));
        // The answer list is sent as a single JSON array string, so a list of two strings becomes
        // a two-element array in one parameter.
        map.put("answers", JSON.toJSONString(intent.getStringArrayListExtra("list")));
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/activity/match/match/quiz/submit")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        int correctCount = 0;
                        int wrongCount = 0;
                        final JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        final JSONArray jsonArray = JSON.parseObject(response).getJSONObject("data").getJSONArray("questions");
                        // Both totals use the question count, so each question is worth one point:
                        // 10 questions show "共10道题  共10分".
                        tv_title1.setText("共" + String.valueOf(jsonArray.size()) + "道题" + "  " + "共" + String.valueOf(jsonArray.size()) + "分");
                        // The score shown is the server's data.score, not a value worked out from
                        // the counts below.
                        tv_title2.setText(jsonObject.getString("score"));
                        tv_title1.setVisibility(View.VISIBLE);
                        tv_title2.setVisibility(View.VISIBLE);
                        tv_title3.setVisibility(View.VISIBLE);
                        // Any isCorrect other than "1" counts as wrong, so correctCount + wrongCount always
                        // equals the question count.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            if (JSON.parseObject(jsonArray.getString(i)).getString("isCorrect").equals("1")) {
                                correctCount++;
                            } else {
                                wrongCount++;
                            }
                        }
                        // The time taken is the intent's "time" extra, shown exactly as given.
                        tv_info.setText("答对" + String.valueOf(correctCount) + "道题" + "  " + "答错" + String.valueOf(wrongCount) + "道题" + "  " + "用时 " + intent.getStringExtra("time"));
                        // Clearing first stops a repeated submit from adding a second copy of the
                        // questions to the grid.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .post();
    }
}
