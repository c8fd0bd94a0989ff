/*
 * Shows a paged two-column grid of vote entrants for one vote, identified by the "id" intent
 * extra, and lets the user search, vote and share. Every list request goes through the presenter,
 * which answers through the VotePlayerListView callbacks. Those callbacks rely on pageIndex,
 * isLoadMore and keyword to decide whether to append or replace rows. Typing in the search box,
 * pull-to-refresh and load-more each reset or advance that state before requesting. A
 * once-a-minute timer keeps a countdown to the vote's start or end on screen, and both
 * subscriptions are disposed in onDestroy.
 */
package cn.melvirio.garmerix.competition;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.adapter.VotePlayerListAdapter;
import cn.melvirio.garmerix.competition.event.VotePlayerListEvent;
import cn.melvirio.garmerix.competition.presenter.VotePlayerListPresenter;
import cn.melvirio.garmerix.competition.view.VotePlayerListView;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VotePlayerListActivity extends BaseActivity<VotePlayerListPresenter, VotePlayerListView> implements VotePlayerListView, OnLoadMoreListener, OnRefreshListener, VotePlayerListAdapter.VoteUser, ShareMenu.OnitemShareType {
    private SmartRefreshLayout refresh;
    /**
     * Page size; a response holding exactly this many rows is taken to mean another page may
     * follow.
     */
    private int pageCount = 10;
    /**
     * Zero-based page number sent with each request; a new query resets it to 0 and load-more
     * increments it, so the second page is requested as 1.
     */
    private int pageIndex;
    private LinearLayout line_time;
    private RecyclerView rlPlayerList;
    private RefreshLayout loadMoreRefresh;
    private RefreshLayout loadRefresh;
    private List<VotePlayerListEvent.DataBean> datas;
    private VotePlayerListAdapter adapter;
    /**
     * Read by onVotePlayerList to choose between appending the response and replacing the list.
     */
    private boolean isLoadMore;
    private EditText et_search;
    private String id;
    private Disposable disposableSearch;
    /**
     * Keyword of the list currently shown; load-more pages over the same keyword.
     */
    private String keyword = "";
    private TextView tv_time, tv_timeHint;
    private String voteEndTime;
    private String voteBeginTime;
    private ImageView ivShareVote;
    private int share_position;

    @Override
    protected void initView(FrameLayout viewContent) {
        refresh = (SmartRefreshLayout) viewContent.findViewById(R.id.refresh);
        line_time = (LinearLayout) viewContent.findViewById(R.id.line_time);
        et_search = (EditText) viewContent.findViewById(R.id.et_search);
        tv_time = (TextView) viewContent.findViewById(R.id.tv_time);
        tv_timeHint = (TextView) viewContent.findViewById(R.id.tv_timeHint);
        rlPlayerList = (RecyclerView) viewContent.findViewById(R.id.rl_player_list);
        ivShareVote = (ImageView) viewContent.findViewById(R.id.iv_share_vote);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.vote_player_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        voteEndTime = getIntent().getStringExtra("voteEndTime");
        voteBeginTime = getIntent().getStringExtra("voteBeginTime");
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        rlPlayerList.setLayoutManager(new GridLayoutManager(this, 2));
        datas = new ArrayList<>();
        adapter = new VotePlayerListAdapter(datas, this);
        ((SimpleItemAnimator) rlPlayerList.getItemAnimator()).setSupportsChangeAnimations(false);
        rlPlayerList.setAdapter(adapter);
        // The menu reports the chosen share type back through OnItemShareTypeClick.
        ivShareVote.setOnClickListener(view -> ShareMenu.getInstance().showMenuBottom(this, ivShareVote, 1, this));
        // First page with an empty keyword; pageIndex is still 0 here.
        mPresenter.requestVoteList(pageIndex, pageCount, "", id);
        // skip(1) drops the event RxBinding emits with the current text on subscription, so only
        // edits trigger a search. debounce waits until typing has paused for one second, and
        // observeOn brings the result back to the main thread because debounce emits on a
        // background scheduler.
        RxTextView.textChangeEvents(et_search)
                .skip(1)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableSearch = d;
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent tv) {
                        // A new keyword starts a fresh result set from page 0 that replaces the
                        // list; an empty box searches with an empty keyword.
                        isLoadMore = false;
                        pageIndex = 0;
                        keyword = String.valueOf(tv.text());
                        mPresenter.requestVoteList(pageIndex, pageCount, keyword, id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Fires once immediately and then every minute, so the countdown is filled in as soon as
        // the screen opens.
        Observable.interval(0, 1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        // Negative means the start time is still ahead; e.g. a start 90,000 ms
                        // away gives time1 = -90000, and the formatter gets 90000. Otherwise the
                        // end time is checked the same way, and the bar is hidden once the end has
                        // passed.
                        Long time1 = System.currentTimeMillis() - Timeformat.TimeForDate(voteBeginTime);
                        if (time1 < 0) {
                            line_time.setVisibility(View.VISIBLE);
                            String formatting = Timeformat.getDateTimeFromMillisecond(-time1);
                            tv_timeHint.setText("距离开始时间还有：");
                            tv_time.setText(formatting);
                        } else {
                            Long time = System.currentTimeMillis() - Timeformat.TimeForDate(voteEndTime);
                            if (time > 0) {
                                line_time.setVisibility(View.GONE);
                            } else {
                                line_time.setVisibility(View.VISIBLE);
                                String formatting = Timeformat.getDateTimeFromMillisecond(-time);
                                tv_timeHint.setText("距离结束时间还有：");
                                tv_time.setText(formatting);
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected VotePlayerListPresenter createPresenter() {
        return new VotePlayerListPresenter();
    }

    @Override
    protected void onDestroy() {
        // Stops the debounced search and the minute timer so neither touches the views after the
        // activity is destroyed.
        if (disposableSearch != null && !disposableSearch.isDisposed()) {
            disposableSearch.dispose();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Advances to the next page over the current keyword; the rows are appended when they arrive.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.loadMoreRefresh = refreshLayout;
        this.isLoadMore = true;
        pageIndex += 1;
        // Load-more sends the keyword of the list shown, so paging goes on over the same results.
        mPresenter.requestVoteList(pageIndex, pageCount, keyword, id);
    }

    /**
     * Pull-to-refresh reloads page 0 with no keyword and clears keyword so a later load-more pages
     * over the unfiltered list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.loadRefresh = refreshLayout;
        this.isLoadMore = false;
        pageIndex = 0;
        keyword = "";
        mPresenter.requestVoteList(pageIndex, pageCount, "", id);
    }

    /**
     * Each reference is null until its gesture has happened at least once; the indicator is
     * finished the same way on success and on error.
     */
    private void stopRefresh() {
        if (loadMoreRefresh != null) {
            loadMoreRefresh.finishLoadMore(true);
        }
        if (loadRefresh != null) {
            loadRefresh.finishRefresh(true);
        }
    }

    @Override
    public void onVotePlayerList(List<VotePlayerListEvent.DataBean> data) {
        stopRefresh();
        // Load-more appends to the rows already shown; any other response replaces the list with
        // the new one.
        if (isLoadMore) {
            datas.addAll(data);
        } else {
            datas = data;
        }
        // With pageCount 10, a page of 10 rows keeps load-more on and a page of 7 turns it off, so
        // paging stops at the first short page.
        if (data.size() == pageCount) {
            refresh.setEnableLoadMore(true);
        } else {
            refresh.setEnableLoadMore(false);
        }
        adapter.setNewData(datas);
        // The empty view is inflated and set on every response, so it shows whenever the resulting
        // list is empty.
        View inflate = getLayoutInflater().inflate(R.layout.emtry_data_layout, null);
        adapter.setEmptyView(inflate);
    }

    @Override
    public void onError() {
        stopRefresh();
    }

    @Override
    public void onVoteSuccess() {
        // votePosition stays -1 until a row has been tapped. On success the row is updated
        // locally, with one more vote and marked as voted, and only that cell is redrawn without
        // reloading the page.
        if (votePosition != -1) {
            VotePlayerListEvent.DataBean dataBean = datas.get(votePosition);
            int votes = dataBean.getVotes();
            dataBean.setVotes(votes + 1);
            dataBean.setHasVoted(1);
            adapter.notifyItemChanged(votePosition);
        }
    }

    /**
     * Index into datas of the row last voted for, set by onItemVoteUser before the request.
     */
    private int votePosition = -1;
    private Disposable mDisposable;

    @Override
    public void voteShare(ShareInfoEvent baseEvent) {
        // Called with the share data requested in OnItemShareTypeClick; share_position carries the
        // menu choice over to ShareService.
        if (share_position != -1) {
            ShareInfoEvent.DataBean data = baseEvent.getData();
            ShareService.sharePup(this, data.getTitle(), share_position, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }
    }

    @Override
    public void onItemVoteUser(int position) {
        // Saved before the request so onVoteSuccess knows which row to update when the presenter
        // reports back.
        votePosition = position;
        showLoading();
        VotePlayerListEvent.DataBean dataBean = datas.get(position);
        String targetUserId = dataBean.getTargetUserId();
        mPresenter.voteToUser(id, targetUserId);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // Kept for voteShare, which runs once the presenter has fetched the share content for this
        // vote.
        share_position = position;
        mPresenter.setVoteShare(id, position);
    }
}
