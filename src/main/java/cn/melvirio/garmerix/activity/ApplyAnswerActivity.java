/*
 * Opens a quiz either on its start screen or, when the isApplyDelatils extra is true, straight on
 * the rules/explanation screen, each shown as a fragment in one frame. The presenter is injected
 * by Dagger in initInjector and returned by createPresenter. The start fragment calls back here to
 * show the explanation or rules over itself, to open the graded sheet, or to begin answering;
 * beginning fetches the question bank once through the presenter, whose reply arrives in
 * onCompetitionAnswers and launches AnswerCompetitionActivity.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.AnswerStartFragemt;
import cn.melvirio.garmerix.fragment.ExplainAndRuleFragment;
import cn.melvirio.garmerix.fragment.component.DaggerLearningComponent;
import cn.melvirio.garmerix.fragment.event.CompetitionAnswers;
import cn.melvirio.garmerix.fragment.module.LearningModule;
import cn.melvirio.garmerix.fragment.view.ApplyAnswerView;
import cn.melvirio.garmerix.fragment.view.FragmentBack;
import cn.melvirio.garmerix.presenter.ApplyAnswerPresenter;

import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApplyAnswerActivity extends BaseActivity<ApplyAnswerPresenter, ApplyAnswerView> implements FragmentBack, ApplyAnswerView {


    private AnswerStartFragemt answerStartFragemt;
    private ExplainAndRuleFragment ruleFragment;
    private String ruleData;
    private String explainData;
    private String answerID;
    private List<CompetitionAnswers.DataBean.QuestionsBean> tiku;
    /**
     * Limit time of the loaded bank, kept with tiku so a repeated start sends the same value.
     */
    private int LimitTim;

    /**
     * Not private, because ApplyAnswerActivity_MembersInjector assigns this field directly.
     */
    @Inject
    ApplyAnswerPresenter mPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_apply_answer;
    }

    @Override
    protected void initInjector() {
        // Fills mPresenter from the app-wide component taken from MainActivity; createPresenter
        // only returns that field, so injection must come first.
        DaggerLearningComponent.builder().mainComponent(MainActivity.getComponent()).learningModule(new LearningModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        ruleData = getIntent().getStringExtra("ruleData");
        explainData = getIntent().getStringExtra("explainData");
        answerID = getIntent().getStringExtra("answerID");
        boolean isApplyDelatils = getIntent().getBooleanExtra("isApplyDelatils", false);

        answerStartFragemt = new AnswerStartFragemt();
        answerStartFragemt.setBack(this);
        ruleFragment = new ExplainAndRuleFragment();
        ruleFragment.setBack(this);
        answerStartFragemt.setApplyAnswerLisenter(this);


        Bundle answerbundle = new Bundle();
        answerbundle.putString("id", answerID);
        answerStartFragemt.setArguments(answerbundle);


        // When both ruleData and explainData are present, the second setArguments wins, so the
        // screen shows explainData titled 竞赛规则; with neither, the fragment gets no arguments.
        if (isApplyDelatils) {


            if (ruleData != null) {

                Bundle bundle = new Bundle();
                bundle.putString("explain_answer", ruleData);
                bundle.putString("title", "竞赛须知");
                ruleFragment.setArguments(bundle);
            }
            if (explainData != null) {
                Bundle bundle = new Bundle();
                bundle.putString("explain_answer", explainData);
                bundle.putString("title", "竞赛规则");
                ruleFragment.setArguments(bundle);
            }

            loadFragment(R.id.frame, ruleFragment);

        } else {
            loadFragment(R.id.frame, answerStartFragemt);
        }


    }

    @Override
    protected ApplyAnswerPresenter createPresenter() {
        return mPresenter;
    }



    @Override
    public void fBack() {
        onBackPressed();
    }

    @Override
    public void startAnswerExpalin() {
        // Unlike doDoes, these bundles carry no title, and the rule fragment is added over the
        // start fragment instead of being loaded alone.
        Bundle bundle = new Bundle();
        bundle.putString("explain_answer", explainData);
        ruleFragment.setArguments(bundle);
        addFragment(R.id.frame, answerStartFragemt, ruleFragment);
    }

    @Override
    public void startAnserRule() {
        Bundle bundle = new Bundle();
        bundle.putString("explain_answer", ruleData);
        ruleFragment.setArguments(bundle);
        addFragment(R.id.frame, answerStartFragemt, ruleFragment);
    }

    @Override
    public void startAnswer() {

        // Once loaded, the question bank is reused for later starts, together with the limit time
        // stored alongside it.
        if (tiku != null) {
            Intent intent = new Intent(this, AnswerCompetitionActivity.class);
            // The cast needs the list to be an ArrayList at runtime; any other List type throws
            // ClassCastException.
            intent.putParcelableArrayListExtra("tiku", (ArrayList<? extends Parcelable>) tiku);
            intent.putExtra("LimitTime", LimitTim);
            intent.putExtra("answerID", answerID);
            startActivity(intent);
        } else {
            mPresenter.requestAnswerList(answerID);
        }


    }

    @Override
    public void startAnswerGrade() {
        Intent intent = new Intent(this, AnswerSheetActivity.class);
        intent.putExtra("answerID", answerID);
        startActivity(intent);

    }

    @Override
    public void onCompetitionAnswers(CompetitionAnswers competitionAnswers) {
        //正常的返回数据
        tiku = competitionAnswers.getData().getQuestions();
        // Caching both values lets startAnswer launch later attempts without a new request.
        LimitTim = competitionAnswers.getData().getLimitTime();
        Intent intent = new Intent(this, AnswerCompetitionActivity.class);
        intent.putParcelableArrayListExtra("tiku", (ArrayList<? extends Parcelable>) tiku);
        intent.putExtra("LimitTime", competitionAnswers.getData().getLimitTime());
        intent.putExtra("answerID", answerID);
        startActivity(intent);
    }
}
