/*
 * Shows the result of a finished answer session. The id from the launching Intent is passed to the
 * presenter in doDoes, and the presenter delivers the data to onAnswerResult. That callback fills
 * a five-column grid of questions and the summary texts. It also stores the result in
 * AnswerDataService, which CompetitionAnswerActivity clears when it is destroyed.
 */
package cn.melvirio.garmerix.competition;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.adapter.AnswerResultAdapter;
import cn.melvirio.garmerix.competition.event.AnswerResult;
import cn.melvirio.garmerix.competition.presenter.AnswerResultPresenter;
import cn.melvirio.garmerix.competition.view.AnswerResultView;

import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultActivity extends BaseActivity<AnswerResultPresenter, AnswerResultView> implements AnswerResultView {
    private RecyclerView rl_result;
    private TextView answer_size;
    private TextView tv_total_score;
    private TextView tv_answer_right;
    private TextView tv_answer_error;
    private TextView answer_user_time;
    private TextView tv_user_score;
    private List<AnswerResult.DataBean.QuestionListBean> results;
    private AnswerResultAdapter adapter;
    private String id;

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        // The id read here is the one doDoes requests, so initView must run before doDoes.
        id = getIntent().getStringExtra("id");
        rl_result = (RecyclerView) viewContent.findViewById(R.id.rl_result);
        answer_size = (TextView) viewContent.findViewById(R.id.answer_size);
        tv_total_score = (TextView) viewContent.findViewById(R.id.tv_total_score);
        tv_answer_right = (TextView) viewContent.findViewById(R.id.tv_answer_right);
        tv_answer_error = (TextView) viewContent.findViewById(R.id.tv_answer_error);
        answer_user_time = (TextView) viewContent.findViewById(R.id.answer_user_time);
        tv_user_score = (TextView) viewContent.findViewById(R.id.tv_user_score);

        rl_result.setLayoutManager(new GridLayoutManager(this, 5));
        results = new ArrayList<>();
        // The adapter starts with an empty list and is replaced wholesale by setNewData when the
        // result arrives.
        adapter = new AnswerResultAdapter(results, this);
        rl_result.setAdapter(adapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.answer_result_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        mPresenter.requestAnswerResult(id);
    }

    @Override
    protected AnswerResultPresenter createPresenter() {
        return new AnswerResultPresenter();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onAnswerResult(AnswerResult.DataBean data) {
        Log.i("onAnswerResult", "onAnswerResult: " + data);
        // The bean is shared through the singleton so it outlives this screen until
        // CompetitionAnswerActivity.onDestroy resets it to null.
        AnswerDataService.getInstance().setDataBean(data);
        List<AnswerResult.DataBean.QuestionListBean> questionLists = data.getQuestionList();
        adapter.setNewData(questionLists);
        answer_size.setText("共" + data.getTotalCount() + "题");
        // The total score reuses the question count, so each question counts one point; for
        // example, 20 questions display "共20分".
        tv_total_score.setText("共" + data.getTotalCount() + "分");
        tv_user_score.setText(data.getUserMark() + "");
        tv_answer_right.setText("答对" + data.getCorrectCount() + "题");
        // The wrong count is total minus correct, so unanswered questions count as wrong; for
        // example, 20 total and 17 correct show "答错3题".
        tv_answer_error.setText("答错" + (data.getTotalCount() - data.getCorrectCount()) + "题");
        long begin = Timeformat.string2Millis(data.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        long end = Timeformat.string2Millis(data.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // Both times are parsed with the same pattern, so the span is a plain millisecond
        // difference; for example, 10:00:00 to 10:12:30 gives 750000 ms before formatDuring
        // renders it.
        long during = end - begin;
        Log.i("answer_user_time", "onAnswerResult: " + during);
        answer_user_time.setText("用时 " + Timeformat.formatDuring(during));
    }

}
