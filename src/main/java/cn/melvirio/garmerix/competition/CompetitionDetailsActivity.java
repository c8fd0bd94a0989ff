/*
 * Shows one competition: its cover, name, date range and an HTML notice, plus vote, apply or
 * answer buttons that depend on flags in the loaded details. The details are requested from the
 * "id" extra in doDoes and again on each resume, and onCompetitionDetails fills the views and
 * wires the buttons. Presenter callbacks open the apply, vote-list or answer screens, and menu
 * events received through EventBus open the ranking page or the share menu. The picked share type
 * is stored in share_position before shareDetail runs, so that onShare can use it.
 */
package cn.melvirio.garmerix.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.competition.event.ApplyDetails;
import cn.melvirio.garmerix.competition.event.CompetitionDetails;
import cn.melvirio.garmerix.competition.event.VoteDetails;
import cn.melvirio.garmerix.competition.presenter.CompetitionDetailsPresenter;
import cn.melvirio.garmerix.competition.view.CompetitionDetailsView;
import cn.melvirio.garmerix.competition.widget.DalisMenuPop;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.widget.DisplayUtils;
import cn.melvirio.garmerix.widget.HtmlView;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大利详情
 */
public class CompetitionDetailsActivity extends BaseActivity<CompetitionDetailsPresenter, CompetitionDetailsView> implements CompetitionDetailsView, ShareMenu.OnitemShareType {
    private ImageView iv_head_photo;
    private TextView tv_name;
    private TextView tv_time;
    private LinearLayout lineLayout;
    private HtmlView htmlView;
    private ImageView iv_menu;
    /**
     * Competition id from the Intent; it is reused for reloads, apply navigation, the vote list
     * and share requests.
     */
    private String id;
    private TextView tv_vote;
    private TextView tv_applyOrAnswer;
    /**
     * Null until the first details response arrives; MenuShare checks it before opening the
     * ranking page.
     */
    private CompetitionDetails.DataBean data;

    @Override
    protected void initView(FrameLayout view) {
        iv_head_photo = view.findViewById(R.id.iv_head_photo);
        tv_name = view.findViewById(R.id.tv_name);
        tv_time = view.findViewById(R.id.tv_time);
        lineLayout = view.findViewById(R.id.lineLayout);
        iv_menu = view.findViewById(R.id.iv_menu);
        tv_vote = view.findViewById(R.id.tv_vote);
        tv_applyOrAnswer = view.findViewById(R.id.tv_applyOrAnswer);
        //关闭页面
        view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.competition_details_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            mPresenter.requestCompetitionDetails(id);
        }
        // Built with the application context and added in code, so onDestroy must remove it and
        // tear it down itself.
        htmlView = new HtmlView(Utils.getApp());
        lineLayout.addView(htmlView);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume so that the button flags reflect anything done in screens opened
        // from here. The mPresenter check skips the call if no presenter exists yet.
        if (!TextUtils.isEmpty(id) && mPresenter != null) {
            mPresenter.requestCompetitionDetails(id);
        }
        super.onResume();
    }

    /**
     * X position of iv_menu, read after layout and used to place the popup menu.
     */
    private int left;
    /**
     * -1 means no share type has been picked yet, and onShare ignores replies in that state.
     */
    private int share_position = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MenuShare(MessageEvnt evnt) {
        // The ranking page can open only after the details have loaded, since its URL comes from
        // data.
        if ("rankTop".equals(evnt.msg) && data != null) {
            startActivity(new Intent(this, RankTopActivity.class).putExtra("url", data.getRankUrl()));
        }
        if ("detailsShare".equals(evnt.msg)) {
            ShareMenu.getInstance().showMenuBottom(this, iv_menu, 1, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the web view's content, scripts and history before destroying it, then drops the
        // reference.
        EventBus.getDefault().unregister(this);
        lineLayout.removeView(htmlView);
        htmlView.loadDataWithBaseURL(null, "", "", "", null);
        htmlView.stopLoading();
        htmlView.getSettings().setJavaScriptEnabled(false);
        htmlView.clearHistory();
        htmlView.removeAllViews();
        htmlView.destroy();
        htmlView.listImgSrc = null;
        htmlView = null;
        super.onDestroy();
    }

    @Override
    protected CompetitionDetailsPresenter createPresenter() {
        return new CompetitionDetailsPresenter();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onCompetitionDetails(CompetitionDetails competitionEvent) {
        this.data = competitionEvent.getData();
        ImageLoader.load(data.getCover(), iv_head_photo);
        tv_name.setText(data.getName());
        tv_time.setText(Timeformat.formattingTime(data.getBeginTime(), "yyyy.MM.dd") + "-" + Timeformat.formattingTime(data.getEndTime(), "yyyy.MM.dd"));

        //富文本信息
        String s = NewsDetailsActivity.getStartContents("", "", "", "");
        String content = s + data.getNotice();
        // The inline style limits images to the view's width and keeps their aspect ratio.
        htmlView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0.8px;\">" + data.getNotice(), "text/html", "UTF-8", null);

        Log.i("isVote", "onCompetitionDetails: " + data.isVote());
        //投票
        if (data.isVote()) {
            tv_vote.setVisibility(View.VISIBLE);
            tv_vote.setBackgroundColor(Color.parseColor("#E22B1C"));
            tv_vote.setOnClickListener(v -> mPresenter.voteDetails(data.getId()));
        }
        //报名
        if (data.isApply()) {
            tv_applyOrAnswer.setText("报名");
            tv_applyOrAnswer.setVisibility(View.VISIBLE);
            tv_applyOrAnswer.setOnClickListener(v -> mPresenter.requestApplyDetails(data.getId()));
        }
        //答题
        if (data.isAnswer()) {
            tv_applyOrAnswer.setText("答题");
            tv_applyOrAnswer.setVisibility(View.VISIBLE);
            tv_applyOrAnswer.setOnClickListener(v -> startActivity(new Intent(CompetitionDetailsActivity.this, CompetitionAnswerActivity.class).putExtra("id", data.getId())));
        }
        // The red background goes on this button only when it is the sole action; when voting is
        // shown, the vote button gets it.
        if (tv_applyOrAnswer.getVisibility() == View.VISIBLE && !data.isVote()) {
            tv_applyOrAnswer.setBackgroundColor(Color.parseColor("#E22B1C"));
        }
        // Posted so getLeft runs after layout. The popup below is offset 60dp left of that
        // position and 50dp down.
        iv_menu.post(() -> left = iv_menu.getLeft());
        iv_menu.setOnClickListener(v -> {
            new XPopup.Builder(CompetitionDetailsActivity.this)
                    .dismissOnTouchOutside(true)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .offsetX(left - DisplayUtils.dip2px(CompetitionDetailsActivity.this, 60))
                    .offsetY(DisplayUtils.dip2px(CompetitionDetailsActivity.this, 50))
                    .asCustom(new DalisMenuPop(CompetitionDetailsActivity.this)).show();
        });
    }

    /**
     * 报名详细信息
     */
    @Override
    public void OnApplyDetails(ApplyDetails.DataBean data) {
        // A null record means the user has not applied yet, so the form opens in new mode with the
        // competition id; otherwise the record is passed for editing.
        if (data == null) {//跳转修改页面和提交页面
            //提交
            startActivity(new Intent(this, CompetitionApplyActivity.class).putExtra("id", id));
        } else {
            //修改
            startActivity(new Intent(this, CompetitionApplyActivity.class).putExtra("ApplyDetails", data));
        }
    }

    /**
     * 投票详细信息
     */
    @Override
    public void OnVoteDetails(VoteDetails.DataBean data) {
        // Passes the competition id and the voting window times on to the player list.
        startActivity(new Intent(this, VotePlayerListActivity.class)
                .putExtra("id", id)
                .putExtra("voteEndTime", data.getVoteEndTime())
                .putExtra("voteBeginTime", data.getVoteBeginTime()));
    }

    /**
     * 分享
     */
    @Override
    public void onShare(ShareInfoEvent applyDetails) {
        if (share_position != -1) {
            ShareInfoEvent.DataBean dataBean = applyDetails.getData();
            ShareService.sharePup(CompetitionDetailsActivity.this, dataBean.getTitle(),
                    share_position,
                    dataBean.getShareUrl(),
                    dataBean.getLogoUrl(),
                    dataBean.getSynopsis());
        }
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // Stored before the request so that onShare, when the reply arrives, knows which share
        // target to use.
        share_position = position;
        mPresenter.shareDetail(id, "39", position);
    }
}
