/*
 * Runs a timed quiz over a question list passed in the intent as "tiku": one question shows at a
 * time in a RecyclerView the user cannot scroll, and the next button advances, records the picked
 * answer and finally submits. The adapter reports through IsNext whether the current question has
 * a pick and its position. A once-a-second timer counts down the optional "LimitTime" extra and
 * submits by itself when it runs out. AnswerCompetitionPresenter sends the answers and calls back
 * onSubmit, which opens AnswerSheetActivity, or onSubmitError.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.QuestionCompetitionAdapter;
import cn.melvirio.garmerix.entity.AnswerEvent;
import cn.melvirio.garmerix.fragment.event.CompetitionAnswers;
import cn.melvirio.garmerix.presenter.AnswerCompetitionPresenter;
import cn.melvirio.garmerix.view.AnswerCompetitionView;

import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnswerCompetitionActivity extends BaseActivity<AnswerCompetitionPresenter, AnswerCompetitionView> implements AnswerCompetitionView, QuestionCompetitionAdapter.onItemNext {
    private RecyclerView ryQuestion;
    private QuestionCompetitionAdapter adapter;
    private List<CompetitionAnswers.DataBean.QuestionsBean> tiku;
    private TextView tv_answerType;
    private TextView tvCount;
    /**
     * 1-based number of the question on screen; read as a 0-based adapter position it is also the
     * next question to scroll to.
     */
    private int index = 1;
    private TextView tv_size;
    private Button next;
    /**
     * Question count, set in doDoes; -1 until then.
     */
    private int dataSize = -1;
    /**
     * Turns true on the click that reaches the last question, which also relabels the button; from
     * then on a valid click submits.
     */
    private boolean submitState = false;
    private String answerID;
    /**
     * Set by the adapter through IsNext and reset after each advance, so every question needs a
     * fresh pick before the button moves on.
     */
    private boolean isNext = false;
    private int position = -1;
    /**
     * One entry per answered question, in order; a multi-choice answer is its options joined with
     * no separator.
     */
    private List<String> answerList;
    private AnswerCompetitionPresenter mPresenter;
    private String currurTime;
    private ImageButton ib_back;
    private TextView tv_minute;
    private TextView tv_second;

    private Disposable subscribe;
    /**
     * Seconds left; stays 0 when no "LimitTime" extra is given, and the timer then never counts
     * down or submits.
     */
    private int limitTime;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_competition;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        ryQuestion = viewContent.findViewById(R.id.ry_day_question);
        tv_answerType = viewContent.findViewById(R.id.tv_answerType);
        tvCount = viewContent.findViewById(R.id.tv_count);
        tv_size = viewContent.findViewById(R.id.tv_size);
        next = viewContent.findViewById(R.id.next);
        ib_back = viewContent.findViewById(R.id.ib_back);
        tv_minute = viewContent.findViewById(R.id.tv_minute);
        tv_second = viewContent.findViewById(R.id.tv_second);

        tiku = getIntent().getParcelableArrayListExtra("tiku");
        answerID = getIntent().getStringExtra("answerID");
        // The extra defaults to -1 when absent, which leaves the field at 0.
        int limitTime=getIntent().getIntExtra("LimitTime",-1);
        if(limitTime!=-1){
            this.limitTime=limitTime;
        }
        Log.i("limitTime", "initData: "+this.limitTime);
        answerList = new ArrayList<>();
        // Start time captured when the view is built and sent with every submit.
        currurTime = Timeformat.getCurrurTime("yyyy-MM-dd HH:mm:ss");

        /***
         * 倒计时
         */
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    Log.i("aLong", "initView: "+aLong);
                    // Ticks every second from 0. At 0 the display shows it, the answers given so
                    // far are submitted as the submit button does, and the timer is disposed.
                    if(this.limitTime!=0) {
                        // The first tick fires at once, so a limit of 90 shows 1 minute 29 seconds
                        // straight away.
                        this.limitTime--;
                        if (this.limitTime == 0) {
                            formattingTime(this.limitTime);
                            mPresenter.submitAnswer(answerID, answerList, currurTime, dataSize);
                            next.setEnabled(false);
                            showLoading();
                            if(subscribe!=null&&!subscribe.isDisposed())
                                subscribe.dispose();
                        } else {
                            formattingTime(this.limitTime);
                        }
                    }

                });
    }


    //退出答题确认对话框

    private void showAlterDialog(Activity activity) {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.answer_exit, null);
        alterDiaglog.setView(inflate);
        AlertDialog show = alterDiaglog.show();
        // Confirming leaves the quiz without submitting anything.
        inflate.findViewById(R.id.tv_sure).setOnClickListener(view -> finish());
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(view -> show.dismiss());
    }

    /***
     * 格式化时间 分，秒
     *
     * @param limitTime
     */
    private void formattingTime(int limitTime) {
        // Splits seconds into minutes and remainder without zero padding: 125 gives "2" and "5",
        // 45 gives "0" and "45".
        if (limitTime >= 60) {
            tv_minute.setText(limitTime / 60 + "");
            tv_second.setText(limitTime % 60 + "");
        } else {
            tv_minute.setText("0");
            tv_second.setText(limitTime + "");
        }
    }

    @Override
    protected void doDoes() {
        // This presenter, not the one from createPresenter, is the one attached to this view and
        // used for every submit.
        mPresenter = new AnswerCompetitionPresenter();
        mPresenter.attachView(this);
        // Both scroll directions are refused so the user cannot swipe between questions; only
        // scrollToPosition in the click handler moves on.
        LinearLayoutManager line = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        line.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryQuestion.setLayoutManager(line);
        dataSize = tiku.size();
        // With an empty list only a toast is shown; neither the next nor the back button gets a
        // listener.
        if (tiku.size() == 0) {
            toast("题库为空");
        } else {
            adapter = new QuestionCompetitionAdapter(this, tiku, this);
            ryQuestion.setAdapter(adapter);
            adapter.openLoadAnimation(5);

            tvCount.setText(index + "");
            tv_size.setText("/" + dataSize);
            tv_answerType.setText(tiku.get(0).getTypeName());
            adapter.setType(tiku.get(0).getType());
            next.setOnClickListener(view -> {
                if(isNext){
                    // With 3 questions, on question 1 index is 1, position 1 is scrolled to and
                    // index becomes 2; position+1 below relies on the adapter having reported the
                    // current question's 0-based index through IsNext.
                    if (index < dataSize) {
                        ryQuestion.scrollToPosition(index);
                        index++;
                        tvCount.setText(index + "");
                        tv_size.setText("/" + tiku.size());
                        tv_answerType.setText(tiku.get(position+1).getTypeName());
                        isNext = false;
                        adapter.setIndex(-1);
                        adapter.setType(tiku.get(position+1).getType());
                        List<String> keyAnswer = adapter.getKeyAnswer();
                        StringBuffer buffer = new StringBuffer();
                        // Several picks are concatenated, so A and C become "AC"; otherwise get(0)
                        // needs the list to hold at least one answer.
                        if (keyAnswer.size() > 1) {
                            for (int i = 0; i < keyAnswer.size(); i++) {
                                buffer.append(keyAnswer.get(i));
                            }
                            answerList.add(buffer+"");
                            adapter.setClearAnswer();
                        }else {
                            answerList.add(keyAnswer.get(0));
                            adapter.setClearAnswer();
                        }
                        Log.i("keyAnswer", "onClick: "+answerList);
                    }
                    // The click that lands on the last question only switches the button to
                    // submit; with a single question the first valid click does just this and a
                    // second one submits.
                    if (index == dataSize && !submitState) {
                        next.setText("提交");
                        submitState = true;
                    } else if (submitState) {
                        // The last question's answer is read here because the advance branch above
                        // is skipped once index equals dataSize.
                        List<String> keyAnswer = adapter.getKeyAnswer();
                        StringBuffer buffer = new StringBuffer();
                        if (keyAnswer.size() > 1) {
                            for (int i = 0; i < keyAnswer.size(); i++) {
                                buffer.append(keyAnswer.get(i));
                            }
                            answerList.add(buffer+"");
                        }else {
                            answerList.add(keyAnswer.get(0));
                        }
                        Log.i("submitState", "onClick: "+answerList);
                        mPresenter.submitAnswer(answerID, answerList, currurTime, dataSize);
                        // The request has taken the answers; the last is taken off again so that a
                        // submit that fails is sent again with the answer then picked.
                        answerList.remove(answerList.size() - 1);
                        // Timer stopped so it cannot submit a second time.
                        if(subscribe!=null&&!subscribe.isDisposed())
                            subscribe.dispose();
                        // Disabled to stop a second submit while this one is out; onSubmitError
                        // enables it again.
                        next.setEnabled(false);
                        showLoading();

                    }
                }else{
                    toast("未选择当前题目答案");
                }
            });
            ib_back.setOnClickListener(view -> {
                if (index > 1) {
                    showAlterDialog(this);
                } else {
                    this.finish();
                }
            });
        }
    }

    @Override
    protected AnswerCompetitionPresenter createPresenter() {
        return new AnswerCompetitionPresenter();
    }

    @Override
    public void IsNext(boolean isNext, AnswerEvent event, int index) {
        this.isNext = isNext;
        this.position = index;
    }

    @Override
    public void remove(AnswerEvent event, int index) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is disposed on this same main thread right after, so no tick runs against the
        // nulled list.
        answerList.clear();
        answerList = null;
        if(subscribe!=null&&!subscribe.isDisposed())
            subscribe.dispose();
    }

    @Override
    public void onSubmit() {
        dismissLoading();
        Log.i("dismissLoading", "onSubmit: ");
        // Opens the answer sheet for the same answerID and finishes this activity so back does not
        // return to the quiz.
        Intent intent = new Intent(this, AnswerSheetActivity.class);
        intent.putExtra("answerID", answerID);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSubmitError() {
        dismissLoading();
        toast("提交失败");
        // The timer is already disposed by now, so a retry can only come from this button.
        next.setEnabled(true);
    }
}
