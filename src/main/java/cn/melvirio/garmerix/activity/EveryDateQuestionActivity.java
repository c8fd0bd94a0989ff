/*
 * Runs a daily quiz, with one question per page in a horizontal list that cannot be scrolled by
 * hand, so the next button is the only way forward. requsetAnswerList loads the questions into
 * setQuestionEventData, and the adapter's IsNext callback reports whether the current question is
 * answered, which gates the button. Each press moves on a page and appends the adapter's key
 * answers to a comma-separated string. On the last question the button becomes submit and sends
 * the string with submitAnswer; success opens the result page, while an error enables the button
 * again.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.QuestionAdapter;
import cn.melvirio.garmerix.component.DaggerEveryDateQuestionComponent;
import cn.melvirio.garmerix.entity.AnswerEvent;
import cn.melvirio.garmerix.entity.QuestionEvent;
import cn.melvirio.garmerix.presenter.EveryDateQuestionPresenter;
import cn.melvirio.garmerix.view.EveryDateView;

import com.gyf.immersionbar.ImmersionBar;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class EveryDateQuestionActivity extends BaseActivity<EveryDateQuestionPresenter, EveryDateView>
        implements EveryDateView, QuestionAdapter.onItemNext {


    @Inject
    EveryDateQuestionPresenter mPresenter;
    private List<QuestionEvent.DataBean> events;
    private RecyclerView ryQuestion;
    private TextView tv_answerType;
    private TextView tvCount;
    private TextView tv_size;
    private Button next;
    private ImageButton ib_back;
    /**
     * Answers gathered so far, joined with commas; the last answer is added only to the string
     * that submit sends.
     */
    private String mAnswerString = "";
    private QuestionAdapter adapter;
    /**
     * 1-based number of the question shown; the counter text shows it against the total.
     */
    private int index = 1;

    /**
     * Stays -1 until questions arrive, so before then index 1 is neither below nor equal to it and
     * a press on next does nothing.
     */
    private int dataSize = -1;
    private HashMap<Integer, String> answer;
    /**
     * Set once the button has turned into submit; after that each answered press sends the
     * answers.
     */
    private boolean submitState = false;
    /**
     * Set by the adapter through IsNext and cleared on each move, so every question must be
     * answered before the next press goes on.
     */
    private boolean isNext = false;
    private int position = -1;
    /**
     * Every recorded answer in order, used only for logging here.
     */
    private List<String> answerList;

    private String answerID;

    @Override
    protected void initView(FrameLayout viewContent) {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).statusBarColor(R.color.transparency).
                navigationBarEnable(false).init();

        ryQuestion = (RecyclerView) viewContent.findViewById(R.id.ry_day_question);
        tv_answerType = (TextView) viewContent.findViewById(R.id.tv_answerType);
        tvCount = (TextView) viewContent.findViewById(R.id.tv_count);
        tv_size = (TextView) viewContent.findViewById(R.id.tv_size);
        next = (Button) viewContent.findViewById(R.id.next);
        ib_back = (ImageButton) viewContent.findViewById(R.id.ib_back);
        answerID = getIntent().getStringExtra("answerID");
        answer = new HashMap<>();
        answerList = new ArrayList<>();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_every_day_layout;
    }

    @Override
    protected void initInjector() {
        DaggerEveryDateQuestionComponent.builder().mainComponent(MainActivity.getComponent()).build().inject(this);
    }

    @Override
    protected void doDoes() {

        // The swipe-back gesture is turned off, so the quiz can be left only through the back
        // button.
        mSwipeBackLayout.setEnableGesture(false);

        // 禁止手动滑动，只能通过按钮切换题目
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

        line.setOrientation(OrientationHelper.HORIZONTAL);

        ryQuestion.setLayoutManager(line);

        events = new ArrayList<>();

        next.setOnClickListener(v -> {

            //每次点击都要获取答案
            if (isNext) {
                // For example, with 3 questions and index 1, a press scrolls to position 1 (the
                // second question), sets index to 2 and shows "2/3".
                if (index < dataSize) {
                    ryQuestion.scrollToPosition(index);
                    index++;
                    tvCount.setText(index + "");
                    tv_size.setText("/" + events.size());
                    tv_answerType.setText(events.get(index - 1).getTypeName());
                    //刷新为下一题数据
                    isNext = false;
                    adapter.setIndex(-1);
                    adapter.setType(events.get(index - 1).getType());
                    // The answers are read after setIndex/setType; each answer also goes into
                    // mAnswerString, which is submitted with the last answer.
                    List<String> keyAnswer = adapter.getKeyAnswer();

                    StringBuffer buffer = new StringBuffer();

                    //当多选题的时候
                    if (keyAnswer.size() > 1) {
                        for (int i = 0; i < keyAnswer.size(); i++) {
                            buffer.append(keyAnswer.get(i));
                        }

                        answerList.add(String.valueOf(buffer));
                        mAnswerString = mAnswerString.isEmpty() ? String.valueOf(buffer) : mAnswerString + "," + buffer;
                        adapter.setClearAnswer();
                    } else {
                        if (mAnswerString.isEmpty()) {

                            mAnswerString = keyAnswer.get(0);
                        } else {
                            mAnswerString = mAnswerString + "," + keyAnswer.get(0);
                        }
                        answerList.add(keyAnswer.get(0));
                        adapter.setClearAnswer();
                    }

                    Log.i("keyAnswer", "onClick: " + answerList);
                }
                // The press that reaches the last question also turns the button into submit. With
                // a single question, the first answered press only changes the text and the second
                // one submits.
                if (index == dataSize && !submitState) {
                    next.setText("提交");
                    submitState = true;

                } else if (submitState) {
                    List<String> keyAnswer = adapter.getKeyAnswer();

                    StringBuffer buffer = new StringBuffer();
                    // The last answer joins mAnswerString only in what is sent, so a submit that
                    // fails can be sent again with the answer then picked.
                    String answers;
                    if (keyAnswer.size() > 1) {

                        for (int i = 0; i < keyAnswer.size(); i++) {
                            buffer.append(keyAnswer.get(i));
                        }

                        answerList.add(String.valueOf(buffer));
                        answers = mAnswerString.isEmpty() ? String.valueOf(buffer) : mAnswerString + "," + buffer;
                    } else {
                        if (mAnswerString.isEmpty()) {
                            answers = keyAnswer.get(0);
                        } else {
                            answers = mAnswerString + "," + keyAnswer.get(0);
                        }
                        answerList.add(keyAnswer.get(0));
                    }
                    Log.i("submitState", "onClick: " + answerList.toString());
                    mPresenter.submitAnswer(answerID, answers);
                    // The button is disabled while the answers are sent so they cannot be sent
                    // twice; submitOnError enables it again.
                    next.setEnabled(false);
                }
            } else {
                ToastUtils.showToast("未选择当前题目答案");
            }
        });

        // Loads the questions for the answerID from the intent; the list is filled in
        // setQuestionEventData.
        mPresenter.requsetAnswerList(answerID);

        // After the first question, leaving asks for confirmation, because the answers given so
        // far would be lost.
        ib_back.setOnClickListener(v -> {
            if (index > 1) {
                showAlterDialog(EveryDateQuestionActivity.this);
            } else {
                finish();
            }
        });
    }

    /**
     * Dialog with a custom layout: its confirm view closes the page and its cancel view only
     * closes the dialog.
     */
    private void showAlterDialog(Activity activity) {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.answer_exit, null);

        alterDiaglog.setView(inflate);//自定义布局
        AlertDialog show = alterDiaglog.show();
        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });


    }

    @Override
    protected EveryDateQuestionPresenter createPresenter() {
        // Returns the field set in initInjector, so it is null unless the injection has already
        // run.
        return mPresenter;
    }

    /**
     * 返回的问题列表数据
     *
     * @param data 每日一题列表数据
     */
    @Override
    public void setQuestionEventData(List<QuestionEvent.DataBean> data) {

        // On null or empty data only a toast is shown and dataSize stays -1, so the next button
        // does nothing.
        if (data != null && data.size() != 0) {

            events = data;
            Log.i("setQuestionEventData", "setQuestionEventData: " + data);
            dataSize = events.size();

            adapter = new QuestionAdapter(this, events, this);
            ryQuestion.setAdapter(adapter);
            adapter.openLoadAnimation(5);

            tvCount.setText(index + "");
            tv_size.setText("/" + dataSize);
            tv_answerType.setText(data.get(0).getTypeName());

            // The adapter gets the first question's type, as the click handler does on each later
            // move.
            adapter.setType(data.get(0).getType());

            answer.clear();
        } else {
            Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void submitOnSuccess() {

        // Opens the result page with the same answerID and closes the quiz.
        Intent intent = new Intent(this, AnswerResultActivity.class);
        //跳转到回答结果页面
        intent.putExtra("10111", "10113");
        intent.putExtra("answerID", answerID);
        startActivity(intent);

        finish();

    }

    @Override
    public void submitOnError() {
        // Enables the button again after a failed submit, so the answers can be sent again.
        next.setEnabled(true);
    }

    @Override
    public void IsNext(boolean isNext, AnswerEvent event, int index) {
        // Only the answered flag is kept; the event and index passed in are not used.
        this.isNext = isNext;
    }

    @Override
    public void remove(AnswerEvent event, int index) {

    }
}
