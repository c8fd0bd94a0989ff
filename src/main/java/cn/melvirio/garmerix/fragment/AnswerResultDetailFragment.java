/*
 * Shows the details of one answered question: its text, options, correct answer, user's answer and
 * explanation. The question is either set with setQuestionsBean before display or taken in doDoes
 * from the current bean in DataServiceAns. A bean from the service, when present, overwrites the
 * copied fields. initView binds the views, and doDoes fills them and builds a DetailAdapter from
 * the options and both answers. The back button calls a DetailFragmentBack callback that the host
 * provides through setBack.
 */
package cn.melvirio.garmerix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.DetailAdapter;
import cn.melvirio.garmerix.entity.AnswerResultEvent;
import cn.melvirio.garmerix.entity.SheetEvent;
import cn.melvirio.garmerix.service.DataServiceAns;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class AnswerResultDetailFragment extends BaseFragment {


    private RecyclerView recy_detail;
    private TextView tvTime, tv_right_answer, tv_userAnswer, tv_praise;
    private DetailAdapter detailAdapter;
    private AnswerResultEvent.DataBean.QuestionsBean questionsBean;
    /**
     * Both setters keep these copies in step with questionsBean's answer and user answer.
     */
    private String answer, userAnser;

    @Override
    public int LayoutView() {
        return R.layout.answer_detail;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView(View view) {
        // back must be set through setBack before the button is tapped, or the click throws a
        // NullPointerException.
        view.findViewById(R.id.btn_back).setOnClickListener(view1 -> back.DetailFragmentBack());
        recy_detail = view.findViewById(R.id.recy_detail);
        tv_right_answer = view.findViewById(R.id.tv_right_answer);
        tv_userAnswer = view.findViewById(R.id.tv_userAnswer);
        tvTime = view.findViewById(R.id.tv_time);
        tv_praise = view.findViewById(R.id.tv_praise);
        recy_detail.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void doDoes() {
        // Any exception while merging the service bean is only printed, and display continues with
        // whatever questionsBean holds at that point.
        try {
            setCompetitionQusetion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The options list goes to the adapter, with the correct answer and the user's answer
        // passed as separate arguments.
        detailAdapter = new DetailAdapter(questionsBean.getOptions(), getActivity(), questionsBean.getAnswer(), questionsBean.getUserAnswer());
        recy_detail.setAdapter(detailAdapter);
        tvTime.setText(questionsBean.getQuestion());
        tv_right_answer.setText(questionsBean.getAnswer());
        tv_praise.setText(questionsBean.getParsing());
        tv_userAnswer.setText(questionsBean.getUserAnswer());
    }

    /**
     * Back-button callback, null until setBack is called.
     */
    DetailFragmentBack back;

    public void setBack(DetailFragmentBack back) {
        this.back = back;
    }

    public interface DetailFragmentBack {
        void DetailFragmentBack();
    }

    /**
     * Meant to be called before doDoes runs; a bean from DataServiceAns can still overwrite these
     * values.
     */
    public void setQuestionsBean(AnswerResultEvent.DataBean.QuestionsBean questionsBean) {
        this.questionsBean = questionsBean;
        answer = questionsBean.getAnswer();
        userAnser = questionsBean.getUserAnswer();
        Log.i("setQuestionsBean", "setQuestionsBean: " + answer);
        Log.i("setQuestionsBean", "setQuestionsBean: " + userAnser);
    }

    /**
     * 比赛里的竞赛题详解
     */
    public void setCompetitionQusetion() {
        // Creates an empty bean when none was set, so the service's values have a target.
        if (questionsBean == null)
            questionsBean = new AnswerResultEvent.DataBean.QuestionsBean();
        SheetEvent.DataBean.QuestionsBean questionsBean1 = DataServiceAns.getInstance().getBean();
        // With no service bean, questionsBean is left untouched. With one, every field listed
        // below is overwritten, including any set through setQuestionsBean.
        if (questionsBean1 != null) {
            answer = questionsBean1.getAnswer();
            userAnser = questionsBean1.getUserAnswer();
            questionsBean.setAnswer(questionsBean1.getAnswer());
            questionsBean.setId(questionsBean1.getId());
            // The target setter takes a string, so isCorrect is converted by concatenation; a
            // value of 1 becomes "1".
            questionsBean.setIsCorrect(questionsBean1.getIsCorrect() + "");
            questionsBean.setOptions(questionsBean1.getOptions());
            questionsBean.setParsing(questionsBean1.getParsing());
            questionsBean.setQuestion(questionsBean1.getQuestion());
            questionsBean.setScore(questionsBean1.getScore());
            questionsBean.setType(questionsBean1.getType());
            questionsBean.setTypeName(questionsBean1.getTypeName());
            questionsBean.setUserAnswer(questionsBean1.getUserAnswer());
        }
    }
}
