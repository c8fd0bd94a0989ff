/*
 * Intro screen for a daily quiz. It shows the rules, the reward texts, a background image, the
 * participant count and a row of ranking avatars, plus a button that starts the quiz or opens the
 * results. Data comes from the "EveryDayData" serializable extra or, when that extra is absent,
 * from StartQuestionPresenter.getQuizDetail, whose result arrives in OnQuizDetail. Both paths end
 * in startInit, which rebinds every view and can therefore run repeatedly. onResume refetches on
 * every resume after the first, so the screen is rebound when the user comes back to it.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.entity.Ranking;
import cn.melvirio.garmerix.presenter.StartQuestionPresenter;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.view.StartQuestionView;

import com.gyf.immersionbar.ImmersionBar;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StartQuestionActivity extends BaseActivity<StartQuestionPresenter, StartQuestionView> implements StartQuestionView {

    //  详情规则
    private TextView ruleInfo;
    //  头部背景
    private ImageView iv_bg;
    //  头部奖励
    private TextView award;
    //  头像集合
    private LinearLayout lineHead;
    //  参与人数
    private TextView OnLineCount;
    //  排行奖励
    private TextView rankingAward;
    //  答题成绩单
    private Button btn;

    /**
     * Latest quiz data. The click handlers set in startInit capture that method's parameter, so
     * they use the data passed to the most recent startInit call.
     */
    private EveryDayEvent.DataBean dataBean;

    /**
     * Created and attached in initView, and also returned from createPresenter.
     */
    private StartQuestionPresenter mPresenter;

    /**
     * Lets onResume skip the refetch on the first resume, when data has just come from the intent
     * or been requested in initView.
     */
    private boolean isFirst = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_start_question;
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        mPresenter = new StartQuestionPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparency)
                .navigationBarEnable(false)
                .init();
        ruleInfo = viewContent.findViewById(R.id.tv_rule);
        iv_bg = viewContent.findViewById(R.id.iv_bg);
        award = viewContent.findViewById(R.id.tv_rule_award);
        rankingAward = viewContent.findViewById(R.id.ranking_award);
        OnLineCount = viewContent.findViewById(R.id.tv_online_count);
        lineHead = viewContent.findViewById(R.id.line_head);
        btn = viewContent.findViewById(R.id.btn_submit);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        dataBean = (EveryDayEvent.DataBean) getIntent().getSerializableExtra("EveryDayData");
        // Without an intent payload the views stay unfilled until OnQuizDetail delivers data.
        if (dataBean == null)
            mPresenter.getQuizDetail();
    }


    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        //  积分说明
        findViewById(R.id.btn_yh).setOnClickListener(view -> showAlterDialog(this));
        // When dataBean is null, filling the views is left to OnQuizDetail; only the points-dialog
        // button is wired here.
        if (dataBean != null) {
            startInit(dataBean);
        }
    }

    private void startInit(EveryDayEvent.DataBean dataBean) {
        Log.i("DataBean", "startInit: " + dataBean);
        rankingAward.setText(dataBean.getBonusRankingRule());
        award.setText(dataBean.getBonusQuestionRule());
        ruleInfo.setText(dataBean.getRule());
        OnLineCount.setText(String.valueOf(dataBean.getParticipantRealCount()));
        ImageLoader.load(dataBean.getImgUrl(), iv_bg);

        List<Ranking> ranking = dataBean.getRanking();
        // Removes avatars from any earlier call, so repeated startInit runs do not stack
        // duplicates.
        lineHead.removeAllViews();
        if (ranking != null) {
            int size;
            // Caps the avatar row at 13 entries: 20 rankings show 13 avatars, and 5 rankings show
            // 5.
            if (ranking.size() > 13) {
                size = 13;
            } else {
                size = ranking.size();
            }
            if (ranking.size() != 0)
                for (int i1 = 0; i1 < size; i1++) {
                    CircleImageView imageView = new CircleImageView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
                    // Every avatar after the first gets a negative left margin of dp_8 and
                    // overlaps the previous one by that much; the first avatar stays at the start
                    // of the row.
                    if (i1 != 0)
                        lp.setMargins(-((int) getResources().getDimension(R.dimen.dp_8)), 0, 0, 0);
                    imageView.setLayoutParams(lp);
                    lineHead.addView(imageView);
                    imageView.setBorderWidth(1);
                    imageView.setBorderColor(Color.parseColor("#999999"));
                    ImageLoader.load(ranking.get(i1).getIcon(), imageView);
                }
        }

        //是否完成
        if (!dataBean.getIsComplete().equals("0")) {
            btn.setText("查看成绩单");
            btn.setOnClickListener(view -> {
                if (isLogin()) {
                    Intent intent = new Intent(this, AnswerResultActivity.class);
                    // The results screen gets "10111" set to "10113" plus "check" set to "true"
                    // here; the header click below passes "10112" instead.
                    intent.putExtra("10111", "10113");
                    intent.putExtra("answerID", dataBean.getId());
                    intent.putExtra("check", "true");
                    startActivity(intent);
                } else {
                    // Logged-out users go through toLogin here, while the other two handlers open
                    // RegisterActivity directly.
                    toLogin();
                }
            });
        } else {
            btn.setText("开始答题");
            btn.setOnClickListener(view -> {
                if (isLogin()) {
                    Intent intent = new Intent(this, EveryDateQuestionActivity.class);
                    intent.putExtra("answerID", dataBean.getId());
                    startActivity(intent);
                } else {
                   startActivity(new Intent(this, RegisterActivity.class));
                }
            });
        }


        // For logged-in users, the header opens the results screen in its other mode whatever the
        // completion state; logged-out users go to RegisterActivity.
        findViewById(R.id.line_top).setOnClickListener(view -> {
            if (!isLogin()) {
                startActivity(new Intent(this, RegisterActivity.class));
            } else {
                Intent intent = new Intent(this, AnswerResultActivity.class);
                intent.putExtra("10111", "10112");
                intent.putExtra("answerID", dataBean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the points-explanation layout in a dialog. The window background is made transparent,
     * so only the layout's own drawing is visible, and the layout's close button dismisses the
     * dialog.
     */
    private void showAlterDialog(Activity activity) {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.answer_sroce, null);
        alterDiaglog.setView(inflate);
        final AlertDialog show = alterDiaglog.show();
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        inflate.findViewById(R.id.ib_close).setOnClickListener(view -> show.dismiss());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag; each later resume refetches, and the result runs
        // startInit again through OnQuizDetail.
        if (!isFirst) {
            if (mPresenter != null)
                mPresenter.getQuizDetail();
        } else {
            isFirst = false;
        }

    }

    @Override
    protected StartQuestionPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void OnQuizDetail(EveryDayEvent.DataBean data) {
        dataBean = data;
        startInit(dataBean);
    }
}
