/*
 * Entry screen for a competition, keyed by the id from the launching Intent. One button opens
 * StudyListActivity with that id. The start button asks the presenter for the question list, and
 * onQuestionEvent stores it in DataServiceAns before opening StartAnswerActivity. On destroy it
 * clears both shared singletons so stale answer data does not leak into the next competition.
 */
package cn.melvirio.garmerix.competition;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.event.QuestionEvent;
import cn.melvirio.garmerix.competition.presenter.CompetitionAnswerPresenter;
import cn.melvirio.garmerix.competition.view.CompetitionAnswerView;
import cn.melvirio.garmerix.service.DataServiceAns;

import com.garmeRix.baselibrary.base.BaseActivity;

public class CompetitionAnswerActivity extends BaseActivity<CompetitionAnswerPresenter, CompetitionAnswerView> implements CompetitionAnswerView {

    private TextView btn_answer_start;
    private String id;

    @Override
    protected void initView(FrameLayout view) {
        btn_answer_start = (TextView) view.findViewById(R.id.btn_answer_start);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        view.findViewById(R.id.btn_answer).setOnClickListener(v -> startActivity(new Intent(this, StudyListActivity.class).putExtra("id", id)));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.competition_answer_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        // The start listener is attached here, after id is read, so every request uses the current
        // id.
        btn_answer_start.setOnClickListener(view -> mPresenter.getAnswerList(id));
    }

    @Override
    protected void onDestroy() {
        // Both singletons are cleared before super.onDestroy, ending the shared state that the
        // answer, sheet and result screens read.
        AnswerDataService.getInstance().setDataBean(null);
        DataServiceAns.getInstance().setQuestionEvent(null);
        super.onDestroy();
    }

    @Override
    protected CompetitionAnswerPresenter createPresenter() {
        return new CompetitionAnswerPresenter();
    }

    @Override
    public void onQuestionEvent(QuestionEvent response) {
        DataServiceAns.getInstance().setQuestionEvent(response);
        startActivity(new Intent(this, StartAnswerActivity.class));
    }
}
