/*
 * Leaderboard screen for a daily quiz, showing the ranking list and the current user's own result,
 * with refresh, share and back actions. Callers must call `setAnswerID` before `doDoes` runs,
 * because `requestBillTop` sends that id to the presenter. They must also call `setBack` before
 * the back button is tapped. The presenter is injected by `initInjector` and attached in
 * `initView`. It answers through `OnBillEvent`, which switches between the list and the error
 * views and between the "not yet answered" and result layouts. Sharing takes two steps:
 * `OnItemShareTypeClick` records the chosen channel and asks for share details, then `onShare`
 * uses that channel.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.EveryDateQuestionActivity;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.adapter.BillAdapter;
import cn.melvirio.garmerix.fragment.component.DaggerLearningRacesComponent;
import cn.melvirio.garmerix.fragment.event.BillEvent;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule;
import cn.melvirio.garmerix.fragment.presenter.BillboardPresenter;
import cn.melvirio.garmerix.fragment.view.BillboardView;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 每日答题分享正确率排行榜
 */
public class BillboardFragment extends BaseFragment<BillboardPresenter, BillboardView> implements BillboardView, ShareMenu.OnitemShareType {
    private RecyclerView recyBill;
    private String answerID;
    @Inject
    BillboardPresenter mPresenter;
    private BillAdapter adapter;
    private ImageView iv_share;
    /**
     * Set through `setBack`; the back button calls it directly, so it must be set before that
     * button is tapped.
     */
    AnswerResultDetailFragment.DetailFragmentBack back;
    private TextView tv_answer_enter, tv_answer, tv_sroce, tv_self_name, tv_ranking_self;
    private CircleImageView self_iv_head;
    private ImageView ib_back;
    private List<BillEvent.DataBean.RankingBean> datas = new ArrayList<>();
    private SwipeRefreshLayout swipe;
    private ImageView error_iv;
    private TextView error_tv;
    private boolean isAnswered;
    /**
     * -1 means no share channel has been picked yet, and `onShare` does nothing until
     * `OnItemShareTypeClick` sets a real position.
     */
    private int share_poisition = -1;

    public BillboardFragment() {
    }

    @Override
    public int LayoutView() {
        return R.layout.bill_board_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected BillboardPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView(View view) {
        // Attaches here, before any click or refresh can send a request, so responses always find
        // a view to report to.
        mPresenter.attachView(this);
        tv_answer = (TextView) view.findViewById(R.id.tv_answer);
        tv_sroce = (TextView) view.findViewById(R.id.tv_sroce);
        tv_answer_enter = (TextView) view.findViewById(R.id.tv_answer_enter);
        recyBill = (RecyclerView) view.findViewById(R.id.recy_bill);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        tv_self_name = (TextView) view.findViewById(R.id.tv_self_name);
        tv_ranking_self = (TextView) view.findViewById(R.id.tv_ranking_self);
        self_iv_head = (CircleImageView) view.findViewById(R.id.self_iv_head);
        // Pull-to-refresh sends the same request for the same `answerID` again; `OnBillEvent` then
        // clears the spinner.
        swipe.setOnRefreshListener(() -> {
            requestBillTop();
        });
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        ib_back = (ImageView) view.findViewById(R.id.ib_back);
        error_iv = (ImageView) view.findViewById(R.id.error_iv);
        error_tv = (TextView) view.findViewById(R.id.error_tv);
        ib_back.setOnClickListener(view1 -> back.DetailFragmentBack());
        iv_share.setOnClickListener(view12 -> ShareMenu.getInstance().showMenuBottom(activity, iv_share, 1, this));

    }

    public void setIsAnswered(boolean isAnswered) {
        this.isAnswered = isAnswered;

    }

    /**
     * Sends the ranking request for the `answerID` currently stored; the result arrives in
     * `OnBillEvent`.
     */
    private void requestBillTop() {
        mPresenter.requsetBill(answerID);

    }

    @Override
    protected void doDoes() {
        recyBill.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts from the field's initial empty list; `OnBillEvent` later swaps in each new
        // ranking list.
        adapter = new BillAdapter(datas);
        recyBill.setAdapter(adapter);

        requestBillTop();

    }

    @Override
    protected void initInjector() {
        // Builds the learning-races component on top of the main component and fills `mPresenter`;
        // this must run before `craterPresenter` or `initView` use the presenter.
        DaggerLearningRacesComponent
                .builder()
                .learningRacesModule(new LearningRacesModule())
                .mainComponent(MainActivity.getComponent())
                .build()
                .inject(this);
    }

    public void setBack(AnswerResultDetailFragment.DetailFragmentBack back) {
        this.back = back;
    }

    public void setAnswerID(String answerID) {
        this.answerID = answerID;
    }

    @Override
    public void OnBillEvent(BillEvent billEvent) {
        // The spinner is cleared before anything else, so it stops whether the response holds data
        // or is null.
        swipe.setRefreshing(false);
        if (billEvent != null) {
            datas = billEvent.getData().getRanking();
            adapter.setNewData(datas);
            adapter.notifyDataSetChanged();
            BillEvent.DataBean.SelfBean self = billEvent.getData().getSelf();
            Log.i("self", "onDatasResponse: " + self);
            // A null or empty ranking hides the list and shows the error image and text; a null
            // `billEvent` gives the same result further down.
            if (billEvent.getData().getRanking()== null||billEvent.getData().getRanking().size() == 0) {
                swipe.setVisibility(View.GONE);
                error_iv.setVisibility(View.VISIBLE);
                error_tv.setVisibility(View.VISIBLE);
            } else {
                swipe.setVisibility(View.VISIBLE);
                error_iv.setVisibility(View.GONE);
                error_tv.setVisibility(View.GONE);
            }
            // With no own result, the user sees an entry button that opens the daily quiz for the
            // same `answerID`, a placeholder name, and the default avatar.
            if (self == null) {
                tv_answer_enter.setVisibility(View.VISIBLE);
                tv_answer.setVisibility(View.GONE);
                tv_sroce.setVisibility(View.GONE);
                tv_self_name.setText("暂未答题");
                tv_answer_enter.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), EveryDateQuestionActivity.class);
                    intent.putExtra("answerID", answerID);
                    startActivity(intent);
                });
                ImageLoader.load(Integer.valueOf(R.mipmap.default_avatar), self_iv_head);
            } else {
                tv_answer_enter.setVisibility(View.GONE);
                tv_answer.setVisibility(View.VISIBLE);
                tv_sroce.setVisibility(View.VISIBLE);
                tv_self_name.setText(self.getNick());
                tv_ranking_self.setText(self.getRanking() + "");
                int duration = self.getDuration();
                String str = "mm分ss秒";
                SimpleDateFormat sdf = new SimpleDateFormat(str, Locale.CHINA);
                // Seconds become milliseconds and are shown as minutes and seconds; for example, a
                // duration of 75 gives 75000 ms, which shows as "01分15秒".
                String dateStr = sdf.format(duration * 1000);
                tv_answer.setText(dateStr);
                tv_sroce.setText(self.getScore() + "分");
                ImageLoader.load(self.getAvatar(), self_iv_head);
            }
        } else {
            swipe.setVisibility(View.GONE);
            error_iv.setVisibility(View.VISIBLE);
            error_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        // Skipped while no channel has been picked. Otherwise the fetched title, link, logo and
        // summary are shared through the channel stored in `share_poisition`.
        if (share_poisition != -1) {
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(activity, data.getTitle(), share_poisition,data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // The channel is stored before the request so that `onShare` can use it when the details
        // come back.
        share_poisition = position;
        mPresenter.shareDetail(answerID, 36, position);
    }
}
