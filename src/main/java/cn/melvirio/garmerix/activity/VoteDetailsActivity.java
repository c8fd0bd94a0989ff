/*
 * Shows one vote event's details and a paged, searchable two-column grid of its players, loading
 * everything through an injected presenter that calls back into the view methods here. doDoes
 * reads the event id, asks for details, and wires refresh, load-more and a debounced search box.
 * Each details result (onVoteDetails) in turn requests a player page, and onVotePlayers either
 * appends that page or replaces the list. The fields search, pageIndex and isLoading are shared by
 * all these paths and decide what each list request asks for and how its result is merged. Sharing
 * is a two-step exchange: the presenter first delivers a share payload to onUserShareEvent, and
 * the menu item click then reads that stored payload.
 */
package cn.melvirio.garmerix.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.VotePlayerListAdapter;
import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.entity.VoteDetails;
import cn.melvirio.garmerix.entity.VoteListEvent;
import cn.melvirio.garmerix.fragment.component.DaggerLearningComponent;
import cn.melvirio.garmerix.fragment.module.LearningModule;
import cn.melvirio.garmerix.presenter.VoteDetailsPresenter;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.view.VoteDetailsView;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Also acts as the adapter's vote/share callback and the share menu's item callback, so list
 * buttons and menu picks land on methods of this activity.
 */
public class VoteDetailsActivity extends BaseActivity<VoteDetailsPresenter, VoteDetailsView> implements VoteDetailsView, VotePlayerListAdapter.votePlayer, ShareMenu.OnitemShareType {

    private SmartRefreshLayout samrtrefresh;
    private ImageView ivBanner;
    private TextView tvPlayerCount;
    private TextView tvVoteCount;
    private TextView tvTitle;

    private RecyclerView rlPlayerDetails;

    /**
     * createPresenter returns this field, so it stays null until initInjector has run.
     */
    @Inject
    VoteDetailsPresenter mPresenter;
    private VotePlayerListAdapter listAdapter;
    private String id;
    private TextView tvTop;
    /**
     * The list given to the adapter; a load-more result is appended to it, while every other list
     * result replaces the reference with the new page.
     */
    private List<VoteListEvent.DataBean> beans;

    /**
     * Both layouts are saved from the refresh and load-more listeners so onVotePlayers can end the
     * matching animation; each is null until its gesture first happens.
     */
    private RefreshLayout refresh;
    private RefreshLayout loadMore;
    private Disposable disposable;
    private EditText et_search;
    /**
     * Current filter text, sent with every list request; the search box updates it.
     */
    private String search = "";
    private TextView tv_time_day;
    /**
     * Zero-based page number, sent as a string together with the page size pageCount (10).
     */
    private int pageIndex = 0;
    private int pageCount = 10;
    /**
     * True only between a load-more gesture and its result; onVotePlayers uses it to choose append
     * over replace.
     */
    private boolean isLoading = false;
    private RelativeLayout rl_video;
    private UserShareEvent data;

    @Override
    protected void initView(FrameLayout viewContent) {
        samrtrefresh = viewContent.findViewById(R.id.samrtrefresh);
        ivBanner = viewContent.findViewById(R.id.iv_banner);
        tvPlayerCount = viewContent.findViewById(R.id.tv_PlayerCount);
        tvVoteCount = viewContent.findViewById(R.id.tv_vote_count);
        tvTitle = viewContent.findViewById(R.id.tv_title);
        rlPlayerDetails = viewContent.findViewById(R.id.rl_paler_details);
        tvTop = viewContent.findViewById(R.id.tv_top);
        et_search = viewContent.findViewById(R.id.et_search);
        tv_time_day = viewContent.findViewById(R.id.tv_time_day);

        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        mPresenter.requestVote(id);
        beans = new ArrayList<>();
        // Two columns, with vertical scrolling turned off, so the grid itself never scrolls and
        // the enclosing layout does.
        rlPlayerDetails.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listAdapter = new VotePlayerListAdapter(beans, this, this);
        rlPlayerDetails.setAdapter(listAdapter);
        tvTop.setOnClickListener(v -> {
            mPresenter.requestTopData(id);
        });


        // Pull-to-refresh goes back to page 0 and clears isLoading so the result replaces the
        // list. It also re-requests details, and that details response requests the list once
        // more.
        samrtrefresh.setOnRefreshListener(refreshLayout -> {
            isLoading = false;
            pageIndex = 0;
            refresh = refreshLayout;
            mPresenter.requestVote(id);
            mPresenter.requestVoteList(id, search, pageIndex + "", pageCount + "");
        });
        // pageIndex is raised before the request, so after the first page (0) the next load-more
        // asks for page 1 with 10 items.
        samrtrefresh.setOnLoadMoreListener(refreshLayout -> {
            isLoading = true;
            loadMore = refreshLayout;
            pageIndex++;
            mPresenter.requestVoteList(id, search, pageIndex + "", pageCount + "");
        });


        // skip(1) drops the event RxTextView emits right away on subscribe. debounce waits until
        // typing has paused for one second, and observeOn brings the result back to the main
        // thread, because debounce emits on a background scheduler.
        RxTextView.textChangeEvents(et_search)
                .skip(1)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent tv) {
                        // The query is stored in search so later refresh, load-more and onResume
                        // requests keep the same filter; pageIndex is reset here, so the
                        // search asks for the first page and replaces the list.
                        search = String.valueOf(tv.text());
                        isLoading = false;
                        pageIndex = 0;
                        mPresenter.requestVoteList(id, String.valueOf(tv.text()), pageIndex + "", pageCount + "");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    protected VoteDetailsPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vote_details;
    }

    @Override
    protected void initInjector() {
        // Builds the component on top of MainActivity's shared component and fills mPresenter.
        DaggerLearningComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .learningModule(new LearningModule())
                .build()
                .inject(this);
    }

    /**
     * The adapter's index is not used; the vote carries the player id, this event's id and the
     * logged-in user's id.
     */
    @Override
    public void votePlayer(String userID, int index) {
        mPresenter.votePlayer(userID, id, AccountUtil.getUserID());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the details and the first page with the current search text.
        pageIndex = 0;
        mPresenter.requestVote(id);
        mPresenter.requestVoteList(id, search, pageIndex + "", pageCount + "");
    }

    @Override
    public void voteShare(String id) {
        // The parameter is the player's id; this.id is the event's id.
        mPresenter.sharePlayer(id, this.id);
    }

    @Override
    public void onVoteDetails(VoteDetails.DataBean data) {
        // Every details response also requests the current page, so loading details always reloads
        // the list too.
        mPresenter.requestVoteList(id, search, pageIndex + "", pageCount + "");
        String imgUrl = data.getImgCoverUrl();
        if (imgUrl != null) {
            ImageLoader.load(imgUrl, ivBanner);
        }
        tvPlayerCount.setText(data.getParticipantCount() + "");
        tvVoteCount.setText(data.getVoteNumbers() + "");
        tvTitle.setText(data.getName());
        int isPlayer = data.getIsPlayer();
        // Builds the adapter if this callback arrives before doDoes has created it, so the setters
        // below never hit null.
        if (listAdapter == null) listAdapter = new VotePlayerListAdapter(beans, this, this);
        // A flag of 1 puts the adapter into player mode; any other value clears it.
        if (isPlayer == 1) {
            listAdapter.setIsPlayer(true);
        } else {
            listAdapter.setIsPlayer(false);
        }
        String endTime = data.getEndTime();
        // The end time is parsed to epoch milliseconds and the remaining time is end minus now.
        // For example, an end two hours ahead leaves 7,200,000 ms, which is formatted and shown.
        // Zero or less shows the ended label and switches the adapter to ended mode.
        long time = Timeformat.TimeForDate(endTime);
        long currentTime = System.currentTimeMillis();
        long surplusTime = time - currentTime;//剩余时间
        if (surplusTime > 0) {
            String dateTimeFromMillisecond = Timeformat.getDateTimeFromMillisecond(surplusTime);
            Log.i("ContentValues", "setVoteDetails: " + dateTimeFromMillisecond);

            tv_time_day.setText(dateTimeFromMillisecond);
            listAdapter.setEndTime(false);
        } else {
            tv_time_day.setText("已结束");
            listAdapter.setEndTime(true);
        }


    }

    @Override
    public void onVotePlayers(List<VoteListEvent.DataBean> data) {
        // A load-more result is appended and the flag is cleared. Results from refresh, search,
        // resume or details replace the list outright.
        if (isLoading) {
            if (loadMore != null) loadMore.finishLoadMore(true);
            beans.addAll(data);
            isLoading = false;
        } else {
            if (refresh != null) refresh.finishRefresh(true);
            beans = data;
        }

        // After a replace, the adapter is handed the new reference, and later appends then go into
        // that list.
        listAdapter.setNewData(beans);
    }

    @Override
    public void onUserShareEvent(UserShareEvent userShareEvent) {
        // The payload must be stored before the menu opens, because OnItemShareTypeClick reads it;
        // the menu is anchored to tvTop.
        this.data = userShareEvent;
        ShareMenu.getInstance().showMenuBottom(this, tvTop, 1, this);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        Log.i("ContentValues", "OnItemShareTypeClick: " + data.getData());
        Log.i("ContentValues", "OnItemShareTypeClick: " + position);
        // Uses the payload from the latest onUserShareEvent; position picks the share channel
        // passed to ShareService.
        ShareService.sharePup(VoteDetailsActivity.this, data.getData().getTitle(), position, data.getData().getShareUrl(), data.getData().getLogoUrl(), data.getData().getSynopsis());
    }

}
