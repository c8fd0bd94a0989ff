/*
 * Shows the follow feed: a list of media items from followed accounts under a header that can be
 * swapped. When logged in, the header is a horizontal strip of followed users. Otherwise, or when
 * the user follows nobody, it is a strip of recommended hot users with a hint text and a "more"
 * link. The fragment attaches itself to the injected FollowPresenter and requests header data plus
 * a page of content on first load, on refresh, on load-more and when it becomes visible again;
 * results come back through the FollowView callbacks into the list fields shared here. Praise,
 * follow and share taps from the adapters are forwarded to the presenter. Sharing is two steps:
 * first the item is picked, then the share channel.
 */
package cn.melvirio.garmerix.follow;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.RecommendUserActivity;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.follow.adapter.DaggerFollowComponent;
import cn.melvirio.garmerix.follow.adapter.FollowTeamAdapter;
import cn.melvirio.garmerix.follow.adapter.NoFollowAdapter;
import cn.melvirio.garmerix.follow.entity.FollowTeam;
import cn.melvirio.garmerix.follow.module.FollowModule;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;
import cn.melvirio.garmerix.fragment.adapter.MediaAdapter;
import cn.melvirio.garmerix.fragment.event.MediaEvent;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.garmeRix.baselibrary.entity.LoginMessage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class FollowFragment extends SmartRefreshLayoutFragment<FollowPresenter, FollowView> implements FollowView, NoFollowAdapter.followUser, MediaAdapter.onPraise, ShareMenu.OnitemShareType {

    /**
     * Filled by initInjector through the Dagger component and returned by craterPresenter, so it
     * is null until injection has run.
     */
    @Inject
    FollowPresenter mPresenter;
    private RecyclerView rlList;
    private RecyclerView rlTeam;
    private List<FollowTeam.RowsBean> followTeam;
    private FollowTeamAdapter followTeamAdapter;
    private NoFollowAdapter noFollowAdapter;
    private View user_follow;
    private View user_no_follow;
    private List<MediaEvent.DataBean> lisFollow;
    private MediaAdapter mediaAdapter;

    private int praise_index = -1;
    private RecyclerView rl_on_Team;
    /**
     * Lets onResume skip the first resume, so the initial load is left to doDoes and only later
     * resumes reload through onFragmentVisibleChange.
     */
    private boolean isFirstReome = true;
    private TextView tv_more;
    private LinearLayout follow_title;
    private LinearLayout line_more;
    private List<FollowTeam.RowsBean> hotUser;
    /**
     * Share channel picked in the share menu; while it is still -1, onShare ignores incoming share
     * details.
     */
    private int sharePosition = -1;
    /**
     * Item id and type saved when a share is started, and sent together with the chosen channel
     * once the menu answers.
     */
    private String mediaId;
    private int type;
    private TextView tv_hint;


    @Override
    protected FollowPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View frame) {
        mPresenter.attachView(this);

        rlList = (RecyclerView) (frame.findViewById(R.id.rl_follow));
        rlList.setLayoutManager(new LinearLayoutManager(activity));
        ((SimpleItemAnimator) rlList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Both header views are inflated once and kept in fields, so later header swaps reuse the
        // same instances and their child views.
        user_follow = activity.getLayoutInflater().inflate(R.layout.head_follow_user, null);

        rlTeam = (RecyclerView) user_follow.findViewById(R.id.rl_follow_user);

        user_no_follow = activity.getLayoutInflater().inflate(R.layout.head_no_follow_user, null);
        rl_on_Team = (RecyclerView) user_no_follow.findViewById(R.id.rl_follow_no_user);
        tv_more = (TextView) user_no_follow.findViewById(R.id.tv_more);
        follow_title = (LinearLayout) user_no_follow.findViewById(R.id.follow_title);
        line_more = (LinearLayout) user_no_follow.findViewById(R.id.line_more);
        tv_hint = (TextView) user_no_follow.findViewById(R.id.tv_hint);
        LinearLayoutManager line = new LinearLayoutManager(activity);
        line.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlTeam.setLayoutManager(line);

        LinearLayoutManager line2 = new LinearLayoutManager(activity);
        line2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_on_Team.setLayoutManager(line2);
        // Starts empty and is handed to the adapter; OnFocusContentList later appends to it or
        // replaces it.
        lisFollow = new ArrayList<>();
        mediaAdapter = new MediaAdapter(lisFollow, activity, this);
        // The first header is picked from the login state; loginEvent, OnFollowTeam and
        // showHotFollowAdapter swap it later.
        if (!isLogin()) {

            mediaAdapter.addHeaderView(user_no_follow);
        } else {
            mediaAdapter.addHeaderView(user_follow);
        }

        // A loading layout shows until content arrives; onError replaces it with a failure layout.
        View view = getLayoutInflater().inflate(R.layout.emtry_loading_layout, null);
        mediaAdapter.setEmptyView(view);
        rlList.setAdapter(mediaAdapter);
        // Both strip adapters start with empty lists that OnFollowTeam and showHotFollowAdapter
        // fill later.
        initFollowTeam();
        initNoFollowTeam();


    }

    public void initFollowTeam() {
        followTeam = new ArrayList<>();
        followTeamAdapter = new FollowTeamAdapter(followTeam, activity);
        rlTeam.setAdapter(followTeamAdapter);
    }

    public void initNoFollowTeam() {
        hotUser = new ArrayList<>();
        noFollowAdapter = new NoFollowAdapter(hotUser, activity);
        rl_on_Team.setAdapter(noFollowAdapter);
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.follow_layout, null);
    }

    @Override
    protected void doDoes() {
        mPresenter.attachView(this);
        if (!isLogin()) {
            mPresenter.getHotUser(0, 10);
        } else {
            mPresenter.getMyFocus();
        }
        mPresenter.getFocusContentList(pageIndex, pageContSize);
    }

    @Override
    protected void initInjector() {
        DaggerFollowComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .followModule(new FollowModule())
                .build()
                .inject(this);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        // Header data is fetched again only on pull-to-refresh; load-more only requests the next
        // content page.
        if (!isLoadMore) {

            if (isLogin()) {
                mPresenter.getMyFocus();
            } else {
                mPresenter.getHotUser(0, 10);
            }
        }
        mPresenter.getFocusContentList(pageIndex, pageContSize);
    }

    public void refHeaderView() {

        // Both headers are removed before the matching one is added, so the header shows only the
        // view for the current login state, whichever one was there before.
        if (isLogin()) {
            mediaAdapter.removeHeaderView(user_follow);
            mediaAdapter.removeHeaderView(user_no_follow);
            mediaAdapter.addHeaderView(user_follow);
        } else {

            mediaAdapter.removeHeaderView(user_follow);
            mediaAdapter.removeHeaderView(user_no_follow);
            mediaAdapter.addHeaderView(user_no_follow);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isFirstReome && isFragmentVisible) {
            onFragmentVisibleChange(true);
        }
        isFirstReome = false;
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // A non-null tv_hint shows that initRefreshView has already built the views the callbacks
        // will touch.
        if (isVisible && tv_hint != null) {
            if (!isLogin()) {
                mPresenter.getHotUser(0, 10);

            } else {
                mPresenter.getMyFocus();
            }
            // Clearing isLoadMore and asking for page 0 makes OnFocusContentList replace the list
            // instead of appending to it.
            this.isLoadMore = false;
            mPresenter.getFocusContentList(0, pageContSize);
        }
    }

    @Subscribe
    public void loginEvent(LoginMessage event) {
        switch (event.loginMes) {
            case "loginSuccess":
                if (mediaAdapter != null) {
                    LinearLayout headerLayout = mediaAdapter.getHeaderLayout();
                    headerLayout.removeViewAt(0);
                    mediaAdapter.addHeaderView(user_follow);
                }
                break;
            case "loginOut":
                if (mediaAdapter != null) {

                    LinearLayout headerLayout = mediaAdapter.getHeaderLayout();
                    headerLayout.removeViewAt(0);
                    mediaAdapter.addHeaderView(user_no_follow);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFollowTeam(List<FollowTeam.RowsBean> data) {
        stopRefesh();
        Log.i("123", "OnFollowTeam: " + data.size());
        // An empty follow list falls back to hot users, which OnHotFollowTeam then shows in the
        // recommendation header.
        if (data.size() == 0) {
            mPresenter.getHotUser(0, 10);
        } else {
            if (isLogin()) {
                LinearLayout headerLayout = mediaAdapter.getHeaderLayout();
                headerLayout.removeViewAt(0);
                headerLayout.addView(user_follow);
                // A blank row goes first in the strip, so three followed users become four rows
                // with an empty first entry.
                data.add(0, new FollowTeam.RowsBean());
                followTeam = data;
                followTeamAdapter.setNewData(followTeam);
                ImageView iv = (ImageView) user_follow.findViewById(R.id.iv_more);
                iv.setOnClickListener(v -> {

                    Intent intent = new Intent(activity, RecommendUserActivity.class);
                    // The more-icon opens the recommendation screen with type 2, while the
                    // hot-user header's "more" link uses type 1.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                });
            }
        }
    }


    @Override
    public void OnFollowTeamFailure() {

    }

    @Override
    public void OnNoFollowTeam(List<FollowTeam.RowsBean> data) {

    }

    @Override
    public void OnMediaEvent(List<MediaEvent.DataBean> data) {

    }

    private void showHotFollowAdapter() {
        // Slot 0 of the header layout is swapped for the recommendation header; the null check
        // covers an adapter that has no header layout yet.
        LinearLayout headerLayout = mediaAdapter.getHeaderLayout();
        if (headerLayout != null) {
            headerLayout.removeViewAt(0);
            headerLayout.addView(user_no_follow);
        }


        // One of two hint texts is chosen by login state, so logged-out users and users who follow
        // nobody see different hints.
        if (isLogin() == false) {
            tv_hint.setText("登录后再关注，热门内容抢先看");
        } else {
            tv_hint.setText("您还没有关注账号，为您推荐热门内容");
        }
        tv_more.setOnClickListener(v -> {

            Intent intent = new Intent(activity, RecommendUserActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        // Follow taps in the hot-user strip come back to onFollweUser.
        noFollowAdapter.setFollowUserLisenter(this);
        noFollowAdapter.setNewData(hotUser);
    }

    @Override
    public void OnHotFollowTeam(List<FollowTeam.RowsBean> data) {
        // The old list is cleared before the field points to the new rows, which
        // showHotFollowAdapter then gives to the adapter.
        if (hotUser != null) {
            hotUser.clear();
        }
        hotUser = data;
        showHotFollowAdapter();
    }


    @Override
    public boolean doFocusOrDelete(boolean isDo) {
        mPresenter.getMyFocus();
        // Reloads from page 0 and forces the content reply to replace the list.
        pageIndex = 0;
        this.isLoadMore = false;
        mPresenter.getFocusContentList(pageIndex, pageContSize);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void OnFocusContentList(List<MediaEvent.DataBean> data) {
        stopRefesh();
        // A full page means more may follow: with pageContSize 10, ten rows enable load-more and
        // seven rows disable it.
        if (data.size() == pageContSize) {
            setLoadingMoreData(true);
        } else {
            setLoadingMoreData(false);
        }
        // Load-more appends to the current list; any other reply replaces the list reference
        // before it is passed to the adapter.
        if (isLoadMore) {
            lisFollow.addAll(data);
        } else {
            lisFollow = data;
        }

        mediaAdapter.setNewData(lisFollow);
    }

    @Override
    public void doLikeOrDelete(boolean isDo) {

    }


    @Override
    public void onShare(ShareInfoEvent event) {
        // Uses the channel saved by OnItemShareTypeClick, so share details that arrive before a
        // channel is picked are dropped.
        if (sharePosition != -1) {
            ShareInfoEvent.DataBean data = event.getData();

            ShareService.sharePup(activity, data.getTitle(), sharePosition, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }

    }

    @Override
    public void onError() {

        View view = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
        mediaAdapter.setEmptyView(view);
    }

    @Override
    public void onFollweUser(FollowTeam.RowsBean bean, int position) {

        // Logged-out users are sent to login instead of following.
        if (!isLogin()) {
            toLoginActivity();
        } else {
            mPresenter.doFocusOrDelete(bean.getId());
        }

    }

    @Override
    public void onPariseMedia(boolean isPraise, String id, int position) {
        praise_index = position;
        if (!isLogin()) {
            toLoginActivity();
        } else {
            mPresenter.requserdoLike(id, "1");
            // the adapter has one header view, so list indices are shifted by one
            MediaEvent.DataBean dataBean = lisFollow.get(position - 1);
            if ("1".equals(dataBean.isLike)) {
                dataBean.isLike = "0";
                dataBean.likeNumber = (Integer.parseInt(dataBean.likeNumber) - 1) + "";
            } else {
                dataBean.isLike = "1";
                dataBean.likeNumber = (Integer.parseInt(dataBean.likeNumber) + 1) + "";
            }
            mediaAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFollowMedia(boolean isFollow, String id, int position) {
        // A successful reply reaches doFocusOrDelete(true), which reloads the strip and the feed.
        mPresenter.requsetFollow(id);
    }


    @Override
    public void onShare(String id, int type) {
        ShareMenu.getInstance().showMenuBottom(activity, rlList, 1, this);
        this.mediaId = id;
        this.type = type;
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        this.sharePosition = position;

        mPresenter.shareDetail(mediaId, type, position);
    }
}
