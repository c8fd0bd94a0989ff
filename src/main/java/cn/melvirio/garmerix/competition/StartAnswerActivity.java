/*
 * Runs a timed quiz whose questions come from the DataServiceAns singleton and are paged
 * horizontally in a RecyclerViewPager. Answers are kept in the singleton's result list: doDoes
 * sizes it to the question count and hands it to the adapter, and the answer-card button stores
 * the adapter's data back before opening the answer sheet. initView starts a one-second countdown
 * that submits without asking when it reaches zero, while submits through the adapter callback ask
 * for confirmation first. The presenter reports success through OnSubmitSuc, whose reaction
 * depends on whether the submit was automatic, and onDestroy stops the timer and clears the
 * singleton's question and result data.
 */
package cn.melvirio.garmerix.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.adapter.AnswerItemAdapter;
import cn.melvirio.garmerix.competition.event.QResult;
import cn.melvirio.garmerix.competition.event.Qlist;
import cn.melvirio.garmerix.competition.event.QuestionEvent;
import cn.melvirio.garmerix.competition.presenter.StartAnswerPresenter;
import cn.melvirio.garmerix.competition.view.StartAnswerView;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.garmerix.widget.dialog.AnswerHintPup;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开始答题
 */
public class StartAnswerActivity extends BaseActivity<StartAnswerPresenter, StartAnswerView> implements StartAnswerView, AnswerItemAdapter.SubmitAnswer {
    private QuestionEvent.DataBean questionEvent;
    private RecyclerViewPager rlViewPager;
    private AnswerItemAdapter adapter;
    private TextView tv_title, tv_answer_card;
    private List<Qlist> answerEvents;
    private LinearLayoutManager layout;
    /**
     * Seconds left, taken from the question data's countdown; while it is 0 the timer ticks change
     * nothing.
     */
    private int limitTime = 0;
    private ConfirmPopupView popupView;
    private String id;
    /**
     * OnSubmitSuc reads this to choose between going to the result page and showing the hint
     * popup.
     */
    private boolean isAutocommit = false;//是否自动提交
    private String currurTime;
    private boolean isFront = false;

    /**
     * Disposed either when the countdown reaches zero or in onDestroy, whichever comes first.
     */
    private Disposable subscribe;

    @Override
    protected void initView(FrameLayout viewContent) {
        questionEvent = DataServiceAns.getInstance().getQuestionEvent().getData();
        // doDoes reads questionEvent and rlViewPager without a check, so this screen needs
        // question data to be present when it starts.
        if (questionEvent != null) {
            id = questionEvent.getId();
            limitTime = questionEvent.getQaCountdown();
            rlViewPager = viewContent.findViewById(R.id.rl_viewpager);
            tv_title = viewContent.findViewById(R.id.tv_title);
            tv_answer_card = viewContent.findViewById(R.id.tv_answer_card);

            viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());

            currurTime = Timeformat.getCurrurTime("yyyy-MM-dd HH:mm:ss");
            // interval(0, 1, SECONDS) fires its first tick at once, so a 600 s countdown shows
            // 倒计时09:59 immediately (599 / 60 = 9, 599 % 60 = 59); ticks are observed on the main
            // thread, so the views can be updated directly.
            subscribe = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        Log.i("aLong", "initView: " + aLong);
                        if (limitTime != 0) {
                            limitTime--;
                            if (limitTime <= 0) {
                                // limitTime is now at most 0, so submitAnswer takes its
                                // immediate-submit branch.
                                submitAnswer();
                                /*停止监听的定时器*/
                                if (subscribe != null && !subscribe.isDisposed()) {
                                    subscribe.dispose();
                                }
                            }
                            // Still runs on the final tick, so the title ends at 倒计时00:00.
                            formattingTime(limitTime);
                        }
                    });
        }
    }

    /**
     * Copies each result's answer string into a list in result order; a list containing the empty
     * string gets the unanswered-questions prompt, otherwise the all-answered prompt. When the
     * question data has no countdown (limitTime stays 0), every call, manual ones included, takes
     * the immediate-submit branch without confirmation.
     */
    private void submitAnswer() {
        List<QResult> results = DataServiceAns.getInstance().getResults();
        List<String> answerString = new ArrayList<>();
        for (QResult result : results) {
            answerString.add(result.getAnswer());
        }
        if (limitTime <= 0) {
            // Closes a confirm dialog left open by an earlier manual submit, so it does not stay
            // on screen over the automatic one.
            if (popupView != null && popupView.isShow()) {
                popupView.dismiss();
            }
            isAutocommit = true;
            mPresenter.submitAnswer(answerString, id);//自动提交
            // Broadcasts "submit" to other EventBus subscribers; srollToPosition here does not
            // react to that message.
            EventBus.getDefault().post(new MessageEvnt("submit"));
        } else {
            if (answerString.contains("")) {
                popupView = new XPopup.Builder(StartAnswerActivity.this)
                        .asConfirm("提示", "当前还有未答的题目，确认提交？", () -> {
                            mPresenter.submitAnswer(answerString, id);
                        });
                popupView.show();
            } else {
                popupView = new XPopup.Builder(StartAnswerActivity.this)
                        .asConfirm("提示", "答题已完成，确认提交？", () -> {
                            mPresenter.submitAnswer(answerString, id);
                        });
                popupView.show();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }


    @Override
    public void onPause() {
        super.onPause();
        isFront = false;

    }

    @Override
    protected void onDestroy() {

        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        /*销毁必要的数据*/
        DataServiceAns.getInstance().setQuestionEvent(null);
        DataServiceAns.getInstance().setResults(null);


        super.onDestroy();
    }

    /**
     * Writes the seconds as mm:ss after the 倒计时 prefix, zero-padding each part: 125 gives s=2, n=5
     * and 倒计时02:05, 45 gives 倒计时00:45. Minutes are not capped, so 6000 seconds shows 倒计时100:00.
     */
    @SuppressLint("SetTextI18n")
    private void formattingTime(int limitTime) {
        if (limitTime >= 60) {
            int s = limitTime / 60;
            int n = limitTime % 60;
            if (s >= 10) {
                if (n >= 10) {
                    tv_title.setText("倒计时" + s + ":" + n);
                } else {
                    tv_title.setText("倒计时" + s + ":0" + n);
                }
            } else {
                if (n >= 10) {
                    tv_title.setText("倒计时0" + s + ":" + n);
                } else {
                    tv_title.setText("倒计时0" + s + ":0" + n);
                }

            }

        } else {
            if (limitTime < 10) {
                tv_title.setText("倒计时00:0" + limitTime);
            } else {
                tv_title.setText("倒计时00:" + limitTime);
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.start_answer_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        answerEvents = new ArrayList<>();
        layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rlViewPager.setLayoutManager(layout);
        List<Qlist> list = questionEvent.getQuestions();
        // The result slots are sized to the question count before the adapter is built, so the
        // adapter receives a list with one entry per question.
        DataServiceAns.getInstance().initResults(list.size());
        // The total count from the question data is passed separately from the loaded list.
        adapter = new AnswerItemAdapter(list, this, questionEvent.getTotalCount(), DataServiceAns.getInstance().getResults());
        rlViewPager.setAdapter(adapter);
        rlViewPager.setHasFixedSize(true);
        rlViewPager.setLongClickable(true);

        tv_answer_card.setOnClickListener(view -> {
            // Saves the adapter's current answers to the singleton before the answer sheet opens,
            // together with the quiz id.
            DataServiceAns.getInstance().setResults(adapter.getDatas());
            startActivity(new Intent(StartAnswerActivity.this, AnswerSheetActivity.class).putExtra("id", id));
        });

    }

    /**
     * Each message is matched by exact string: "indexPosition" jumps the pager so item evnt.index
     * sits at the left edge, "submitAnswer" closes this screen, and "pup_dismiss" opens the result
     * page for this quiz id and then closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void srollToPosition(MessageEvnt evnt) {
        if (evnt.msg.equals("indexPosition")) {
            layout.scrollToPositionWithOffset(evnt.index, 0);
            layout.setStackFromEnd(false);
        }
        if (evnt.msg.equals("submitAnswer")) {
            finish();
        }
        if (evnt.msg.equals("pup_dismiss")) {

            startActivity(new Intent(StartAnswerActivity.this, AnswerResultActivity.class).putExtra("id", id));

            finish();
        }
    }

    @Override
    protected StartAnswerPresenter createPresenter() {
        return new StartAnswerPresenter();
    }

    @Override
    public void OnSubmitSuc() {
        // A manual submit toasts, opens the result page and closes this screen; an automatic one
        // instead shows an AnswerHintPup that a tap outside cannot dismiss, and this screen stays
        // open.
        if (!isAutocommit) {
            toast("提交成功");
            startActivity(new Intent(StartAnswerActivity.this, AnswerResultActivity.class).putExtra("id", id));
            finish();
        } else {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(new AnswerHintPup(this))
                    .show();
        }

    }

    @Override
    public void onSubmitAnswer() {
        // Adapter submit requests go through the same path as the timer, so they get the confirm
        // dialog while time remains.
        submitAnswer();
    }
}
