/*
 * Start screen shown before answering, with actions to start, view grades, read the rules or the
 * explanation, and open learning files. It has no presenter and injects nothing. initView finds
 * the views and sends back presses to the activity. doDoes wires the remaining clicks: all but the
 * learning-files link are forwarded to the ApplyAnswerView listener set through
 * setApplyAnswerLisenter.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.LearningFilesActivity;
import cn.melvirio.garmerix.fragment.view.ApplyAnswerView;
import cn.melvirio.garmerix.fragment.view.FragmentBack;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class AnswerStartFragemt extends BaseFragment {
    private Button btnStart, btn_answer;
    private TextView tvRule;
    private TextView tvExplain;
    private FragmentBack back;
    private ApplyAnswerView answerView;
    private TextView tv_content;


    public void setBack(FragmentBack back) {
        this.back = back;
    }

    @Override
    public int LayoutView() {
        return R.layout.answer_ready_layout;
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
    protected void initView(View view) {
        tvRule = view.findViewById(R.id.tv_rule);
        tvExplain = view.findViewById(R.id.tv_explain);
        btnStart = view.findViewById(R.id.btn_answer_start);
        btn_answer = view.findViewById(R.id.btn_answer);
        tv_content = view.findViewById(R.id.tv_content);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> {
            activity.onBackPressed();
        });

    }

    @Override
    protected void doDoes() {
        // getArguments() must not be null here, or this line throws; a missing "id" entry just
        // passes null on to the learning-files screen.
        String id = getArguments().getString("id");
        // These clicks call answerView directly, so the listener must be set before the user taps,
        // or the tap throws a NullPointerException.
        tvExplain.setOnClickListener(view -> answerView.startAnswerExpalin());
        tvRule.setOnClickListener(view -> answerView.startAnserRule());
        btnStart.setOnClickListener(view -> {
            answerView.startAnswer();
        });
        btn_answer.setOnClickListener(view -> {
            answerView.startAnswerGrade();
        });

        tv_content.setOnClickListener(view -> {
            // Opens the learning-files screen for the same id, passed under the "id" extra.
            Intent intent=new Intent(activity, LearningFilesActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        });

    }

    @Override
    protected void initInjector() {

    }

    public void setApplyAnswerLisenter(ApplyAnswerView applyAnswerLisenter) {
        answerView = applyAnswerLisenter;
    }
}
