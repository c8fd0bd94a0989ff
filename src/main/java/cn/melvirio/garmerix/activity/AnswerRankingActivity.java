/*
 * Shows a quiz ranking screen from data cached in the DataServiceAns singleton rather than fetched
 * here. doDoes reads the cached ranking list, fills the current user's own rank card from a JSON
 * string in its first entry, and hands that entry's ranking strings to AnswerRankingAdapter. The
 * adapter is wired in initView over an empty list, so doDoes must run after initView. When the
 * adapter reports a tapped team, its members are stored in the same singleton and the team screen
 * is opened.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.AnswerRankingAdapter;
import cn.melvirio.garmerix.entity.AnswerRanking;
import cn.melvirio.garmerix.entity.AnswerRankingEvent;
import cn.melvirio.garmerix.service.DataServiceAns;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the adapter's team callback, handed to it as this in initView.
 */
public class AnswerRankingActivity extends BaseActivity implements AnswerRankingAdapter.AnswerRnakingTeam {

    private RecyclerView recy_bill;
    private TextView tv_name;
    private TextView tv_unit;
    private TextView tv_score;
    private ImageView ib_back;
    private TextView tv_grade;
    private ImageView iv_head_photo;
    private List<String> datas;
    private AnswerRankingAdapter answerRankingAdapter;
    private SwipeRefreshLayout swipe;
    private String answerID;
    private LinearLayout line;
    private TextView tv_ranking;

    @Override
    protected void initView(FrameLayout viewContent) {
        recy_bill = (RecyclerView) viewContent.findViewById(R.id.recy_bill);
        tv_name = viewContent.findViewById(R.id.tv_name);
        tv_unit = viewContent.findViewById(R.id.tv_unit);
        tv_score = viewContent.findViewById(R.id.tv_score);
        ib_back = viewContent.findViewById(R.id.ib_back);
        tv_grade = viewContent.findViewById(R.id.tv_grade);
        iv_head_photo = viewContent.findViewById(R.id.iv_head_photo);
        swipe = viewContent.findViewById(R.id.swipe);
        line = viewContent.findViewById(R.id.line);
        tv_ranking = viewContent.findViewById(R.id.tv_ranking);
        recy_bill.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        // The adapter starts on the empty datas list; its rows come only from setNewData in
        // doDoes.
        answerRankingAdapter = new AnswerRankingAdapter(datas, this);
        recy_bill.setAdapter(answerRankingAdapter);
        answerID = getIntent().getStringExtra("answerID");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.answer_ranking_layout;
    }

    @Override
    protected void initInjector() {

    }


    @Override
    protected void doDoes() {
        // Pull-to-refresh and the empty-cache branch below both go through requestBillTop.
        swipe.setOnRefreshListener(() -> {
            requestBillTop();
        });

        // A null or empty cache asks for data; otherwise the first entry is read with get(0).
        List<AnswerRanking.DataBean> rankingData = DataServiceAns.getInstance().getRankingData();
        if (rankingData == null || rankingData.isEmpty()) {
            requestBillTop();
        } else {
            String self = rankingData.get(0).getSelf();
            Log.i("self", "initData: " + self);
            // The own-rank card is hidden when self is null or empty; the ranking list further
            // down is filled either way.
            if (self == null || "".equals(self)) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                // Gson needs a Type for fromJson; a self string that is not valid JSON makes
                // fromJson throw a JsonSyntaxException, which nothing here catches.
                Type listType = new TypeToken<AnswerRankingEvent>() {
                }.getType();
                Gson gson = new Gson();
                AnswerRankingEvent op = gson.fromJson(self, listType);

                // Concatenation forces a String so setText receives text; an int passed on its own
                // to setText would be taken as a resource ID.
                tv_ranking.setText(op.getRank() + "");
                ImageLoader.load(op.getImageUrl(), iv_head_photo);

                // A non-empty team name replaces the person's name, e.g. team "A" with name "B"
                // shows "A".
                if (op.getTeam() == null || "".equals(op.getTeam())) {
                    tv_name.setText(op.getName());
                } else {
                    tv_name.setText(op.getTeam());

                }
                tv_unit.setText(op.getDepartment());
                tv_grade.setText(op.getScore() + "分");
                int duration = op.getDuration();
                Log.i("ContentValues", "convert: " + duration);

                // Duration is treated as seconds and times 1000 gives the milliseconds that format
                // reads as a date, so only minutes and seconds within the hour show (in a time
                // zone with a whole-hour offset): 125 gives 02分05秒, and 3725, one hour more, also
                // gives 02分05秒.
                SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒", Locale.CHINA);
                String time = sdf.format(duration * 1000);
                tv_score.setText(time);


            }


            // Only the first cached entry's ranking list is shown; later entries are not read.
            List<String> ranking = rankingData.get(0).getRanking();
            answerRankingAdapter.setNewData(ranking);

        }

        ib_back.setOnClickListener(view -> AnswerRankingActivity.this.finish());



    }

    private void requestBillTop() {
    }


    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }

    /**
     * The members reach TeamActivity through the singleton, not the Intent, so they are stored
     * before the activity starts.
     */
    @Override
    public void rankingTeam(List<AnswerRankingEvent.MembersBean> membersBeans) {
        DataServiceAns.getInstance().setMembersBeans(membersBeans);
        startActivity(new Intent(this, TeamActivity.class));
    }
}
