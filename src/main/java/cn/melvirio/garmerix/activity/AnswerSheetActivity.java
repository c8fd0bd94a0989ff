/*
 * Shows the answer sheet of a finished quiz as a five-column grid of questions with the total
 * score. doDoes asks AnswerPresenter for the sheet by answerID, and onSheetEvent fills the grid
 * with the reply. Tapping a cell puts that question into the DataServiceAns singleton and opens
 * its details; the next button asks the presenter for the ranking, which onAnswerRanking caches in
 * the same singleton before opening AnswerRankingActivity.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.AnswerSheetAdapter;
import cn.melvirio.garmerix.entity.AnswerRanking;
import cn.melvirio.garmerix.entity.SheetEvent;
import cn.melvirio.garmerix.presenter.AnswerPresenter;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.garmerix.view.AnswerView;

import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetActivity extends BaseActivity<AnswerPresenter, AnswerView> implements AnswerView, AnswerSheetAdapter.onItimClick {


    private RecyclerView ryQuestion;
    private TextView next;
    private TextView tv_count;
    private ImageView iv_share;


    private List<SheetEvent.DataBean.QuestionsBean> datas;

    private AnswerSheetAdapter answerSheetAdapter;

    private String answerID;

    private AnswerPresenter mPresenter;

    @Override
    protected void initView(FrameLayout viewContent) {
        // The presenter is built here rather than injected; createPresenter returns this field, so
        // it is null until initView has run.
        mPresenter = new AnswerPresenter();
        mPresenter.attachView(this);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        ryQuestion = (RecyclerView) viewContent.findViewById(R.id.ry_day_question);
        next = (TextView) viewContent.findViewById(R.id.next);
        tv_count = (TextView) viewContent.findViewById(R.id.tv_count);
        iv_share = (ImageView) viewContent.findViewById(R.id.iv_share);
        ryQuestion.setLayoutManager(new GridLayoutManager(AnswerSheetActivity.this, 5));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.answer_sheet_activity;
    }

    @Override
    protected void initInjector() {

    }


    @Override
    protected void doDoes() {
        // The adapter starts on an empty list; its rows arrive in onSheetEvent.
        datas = new ArrayList<>();
        answerID = getIntent().getStringExtra("answerID");
        mPresenter.requestAnswer(answerID);

        answerSheetAdapter = new AnswerSheetAdapter(datas, this);
        ryQuestion.setAdapter(answerSheetAdapter);

        next.setOnClickListener(view -> TopAnswer());

        iv_share.setOnClickListener(view ->
        {

        });

    }

    private void TopAnswer() {
        /*
         * 请求排行
         * */
        mPresenter.requestTop(answerID);
    }


    @Override
    protected AnswerPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onItimClickBack(int index) {
        // index comes from the adapter and is looked up in datas, which onSheetEvent points at the
        // received questions.
        SheetEvent.DataBean.QuestionsBean questionsBean = datas.get(index);
        Log.i("", "onItimClickBack: " + questionsBean);
        DataServiceAns.getInstance().setBean(questionsBean);
        startActivity(new Intent(this, AnswerCompetitionDetailsActivity.class));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSheetEvent(SheetEvent sheetEvent) {
        // datas must follow the adapter's list so that click indices land on the same question.
        datas = sheetEvent.getData().getQuestions();
        // Appending 分 builds the score text, e.g. 80 becomes 80分.
        tv_count.setText(sheetEvent.getData().getScore() + "分");

        List<SheetEvent.DataBean.QuestionsBean> questions = sheetEvent.getData().getQuestions();

        answerSheetAdapter.setNewData(questions);

    }

    @Override
    public void onAnswerRanking(AnswerRanking answerRanking) {

        // AnswerRankingActivity reads this back with getRankingData instead of from the Intent, so
        // it is stored before startActivity.
        DataServiceAns.getInstance().setRankingData(answerRanking.getData());
        Intent intent = new Intent(this, AnswerRankingActivity.class);
        intent.putExtra("answerID", answerID);
        startActivity(intent);
    }
}
