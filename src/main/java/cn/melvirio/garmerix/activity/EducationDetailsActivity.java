/*
 * Shows one course item fetched by the "id" intent extra: its HTML content in a web view, a paged
 * comment list with pull-to-refresh and load-more, like, collect, share and comment actions, and a
 * play/pause control for its audio driven through EventBus messages. Dagger injects the presenter,
 * initView wires the views, and doDoes reads the intent and asks for the details and the first
 * comment page. Results come back through the EducationDetailsView callbacks. Fields such as
 * pageInde, isLoadMore, likePosition and sharePosition are set before a presenter request and read
 * by the matching callback, so they carry state between the two.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CommentAdapter;
import cn.melvirio.garmerix.adapter.EducationAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.EducationEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.CommentDialogFragment;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.EducationDetailsPresenter;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.view.DialogFragmentDataCallback;
import cn.melvirio.garmerix.view.EducationDetailsView;
import cn.melvirio.garmerix.widget.DisplayUtils;
import cn.melvirio.garmerix.widget.HtmlView;
import cn.melvirio.garmerix.widget.ShareMenu;
import cn.melvirio.garmerix.widget.SoftKeyBoardListener;
import cn.melvirio.garmerix.widget.music.SLoadingIndicatorView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EducationDetailsActivity extends BaseActivity<EducationDetailsPresenter, EducationDetailsView> implements EducationDetailsView, OnLoadMoreListener, OnRefreshListener, ShareMenu.OnitemShareType, CommentAdapter.onParise, DialogFragmentDataCallback {
    /**
     * Filled by Dagger through initInjector, and createPresenter returns this field, so it is null
     * until injection has run.
     */
    @Inject
    EducationDetailsPresenter mPresenter;
    private HtmlView webView;
    private LinearLayout weblayout;
    private View status_bar_view;
    private ImageButton ib_share;
    private TextView tv_title, tv_name, tv_pl, tv_info, tv_time, tv_ydl, tv_text;
    private CheckBox rb_follow, rb_praise, rb_like;
    private EducationEvent.DataBean databean;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycle;
    private CommentAdapter commentAdapter;
    private List<CommpentEvent.DataBean> dataBeans;
    /**
     * Zero-based comment page index: incremented on load-more, reset to 0 on refresh or after a
     * new comment, and stepped back when a load-more request fails.
     */
    private int pageInde = 0;
    private int pageSize = 20;
    /**
     * Decides whether onCommentList appends the returned page or replaces the whole list.
     */
    private boolean isLoadMore;
    private String id;
    /**
     * Kept from onLoadMore so stopRefresh can end the load-more animation; it stays null until the
     * first load-more.
     */
    private RefreshLayout loadMore;
    /**
     * Set to 31 in initView and sent as the content type with the like, collect, share, comment
     * and read-record requests for this item.
     */
    private int type;
    private RadioButton rb_share;
    private String mediaId;
    /**
     * Kept from onRefresh so stopRefresh can end the refresh animation.
     */
    private RefreshLayout refresh;
    /**
     * Adapter index of the comment whose like toggle is pending; -1 means the pending like is for
     * the item itself, and doLikeOrDelete then leaves the list alone.
     */
    private int likePosition = -1;
    /**
     * Share menu index picked by the user; while it is -1, onShare ignores any share data that
     * arrives.
     */
    private int sharePosition = -1;
    private CommentDialogFragment commentDialogFragment;
    private ImageButton ib_pinlun;
    private NestedScrollView scroll;
    private ImageView image_play;
    private SLoadingIndicatorView view_a;
    private RelativeLayout relateLoading;
    private boolean isPlaying;
    /**
     * Becomes true once the user taps play or pause here, so leaving the screen reports position
     * -1 even when nothing is playing.
     */
    private boolean isEn = false;
    private LinearLayout line_play;
    /**
     * List index from the "position" extra, default -1, echoed in the audio and "position"
     * messages.
     */
    private int position;

    @Override
    protected void initView(FrameLayout viewContent) {
        weblayout = (LinearLayout) viewContent.findViewById(R.id.weblayout);
        // The web view is built from the application context and added in code, so onDestroy can
        // detach and destroy it.
        webView = new HtmlView(Utils.getApp());
        weblayout.addView(webView);
        status_bar_view = viewContent.findViewById(R.id.status_bar_view);
        tv_title = (TextView) viewContent.findViewById(R.id.tv_title);
        scroll = (NestedScrollView) viewContent.findViewById(R.id.scroll);
        line_play = (LinearLayout) viewContent.findViewById(R.id.line_play);
        view_a = (SLoadingIndicatorView) viewContent.findViewById(R.id.view_a);
        image_play = (ImageView) viewContent.findViewById(R.id.image_play);
        tv_name = (TextView) viewContent.findViewById(R.id.tv_name);
        tv_pl = (TextView) viewContent.findViewById(R.id.tv_pl);
        tv_info = (TextView) viewContent.findViewById(R.id.tv_info);
        tv_time = (TextView) viewContent.findViewById(R.id.tv_time);
        tv_ydl = (TextView) viewContent.findViewById(R.id.tv_ydl);
        ib_pinlun = (ImageButton) viewContent.findViewById(R.id.ib_pinlun);
        rb_follow = (CheckBox) viewContent.findViewById(R.id.rb_follow);
        recycle = (RecyclerView) viewContent.findViewById(R.id.recycle);
        tv_text = (TextView) viewContent.findViewById(R.id.tv_text);
        refreshLayout = (SmartRefreshLayout) viewContent.findViewById(R.id.refresh);
        ib_share = viewContent.findViewById(R.id.ib_share);
        rb_praise = viewContent.findViewById(R.id.rb_praise);
        rb_like = viewContent.findViewById(R.id.rb_like);
        rb_share = viewContent.findViewById(R.id.rb_share);
        relateLoading = viewContent.findViewById(R.id.ralat_loading);
        // When the playing indicator is visible, this item's position is posted; otherwise -1 is
        // posted only if the user touched the audio controls; with neither, no message is sent.
        // onBackPressed repeats the same rule.
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (view_a.getVisibility() == View.VISIBLE) {
                MessageEvnt evnt = new MessageEvnt("position");
                evnt.position = position;
                EventBus.getDefault().post(evnt);
            } else {
                if (isEn) {
                    MessageEvnt evnt = new MessageEvnt("position");
                    evnt.position = -1;
                    EventBus.getDefault().post(evnt);
                }
            }
            finish();
        });
        ib_share.setOnClickListener(v -> ShareMenu.getInstance().showMenuBottom(this, ib_share, 1, this));
        // Both share controls open the same menu anchored on ib_share, and this activity receives
        // the chosen index.
        rb_share.setOnClickListener(view -> ShareMenu.getInstance().showMenuBottom(this, ib_share, 1, this));
        recycle.setLayoutManager(new LinearLayoutManager(this));
        dataBeans = new ArrayList<>();
        commentAdapter = new CommentAdapter(dataBeans, this);
        recycle.setAdapter(commentAdapter);
        View inflate = getLayoutInflater().inflate(R.layout.comment_adapter_empty, null);
        // The adapter shows this layout while the comment list is empty.
        commentAdapter.setEmptyView(inflate);
        tv_text.setOnClickListener(v -> {
            scrollByDistance();
            // The comment dialog is created once, on first use, and reused afterwards; onAttach is
            // called with this activity before it is shown.
            if (commentDialogFragment == null) {
                commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.onAttach(this);
            }
            commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
        });
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        ImmersionBar.setStatusBarView(this, status_bar_view);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarEnable(false)
                .init();
        type = 31;
        image_play.setOnClickListener(v -> {
            // Taps are ignored until the details have loaded. The tag set below is one of the two
            // that Aduio accepts, so the indicator state follows this message.
            if (databean != null) {
                isEn = true;
                image_play.setVisibility(View.GONE);
                view_a.setVisibility(View.VISIBLE);
                MessageEvnt evnt = new MessageEvnt("audioPlay");
                evnt.audioPath = databean.voiceUrl;
                evnt.title = databean.title;
                evnt.position = position;

                evnt.audioTag = EducationDetailsActivity.class.getName();
                EventBus.getDefault().post(evnt);
            }
        });
        // Tapping the playing indicator switches back to the play button and posts a pause.
        view_a.setOnClickListener(v -> {
            isEn = true;
            view_a.setVisibility(View.GONE);
            image_play.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvnt("pause"));
        });
        // The loading overlay hides after 2000 ms or when the web view reports its height,
        // whichever comes first; each path checks visibility first.
        new Handler().postDelayed(() -> {
            if (relateLoading.getVisibility() == View.VISIBLE) {
                relateLoading.setVisibility(View.GONE);
            }
        }, 2000);
        webView.setListener(height -> {
            if (relateLoading.getVisibility() == View.VISIBLE) {
                relateLoading.setVisibility(View.GONE);
            }
        });
        ib_pinlun.setOnClickListener(view -> {
            scrollByDistance();
        });
        // Showing the keyboard marks the comment dialog active; hiding it deactivates the dialog
        // and dismisses it.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                if (commentDialogFragment != null) {
                    commentDialogFragment.setActive(true);
                }

            }

            @Override
            public void keyBoardHide(int height) {
                if (commentDialogFragment != null) {
                    commentDialogFragment.setActive(false);
                    commentDialogFragment.dismiss();

                }
            }
        });
    }

    /**
     * The calculation is posted to tv_pl so it runs after layout. The offset is tv_pl's screen y
     * minus twice its height passed through dip2px; for example, a screen y of 1200 and a dip2px
     * result of 120 give 1200 - 240 = 960. That value is used both for a fling and for a smooth
     * scroll.
     */
    public void scrollByDistance() {
        tv_pl.post(() -> {
            int[] location = new int[2];
            tv_pl.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1] - DisplayUtils.dip2px(this, tv_pl.getHeight()) * 2;
            scroll.fling(y);
            scroll.smoothScrollBy(0, y);
        });
    }

    @Override
    public void onBackPressed() {
        if (view_a.getVisibility() == View.VISIBLE) {
            MessageEvnt evnt = new MessageEvnt("position");
            evnt.position = position;
            EventBus.getDefault().post(evnt);
        } else {
            if (isEn) {
                MessageEvnt evnt = new MessageEvnt("position");
                evnt.position = -1;
                EventBus.getDefault().post(evnt);
            }
        }
        super.onBackPressed();
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.education_details_activity;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .myCentModule(new MyCentModule())
                .build()
                .inject(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Aduio(MessageEvnt evnt) {
        if (evnt.msg.equals("MusicFinch") || evnt.msg.equals("pause")) {
            if (evnt.audioTag.equals(EducationDetailsActivity.class.getName()) || evnt.audioTag.equals(EducationAdapter.class.getName())) {
                {
                    view_a.setVisibility(View.GONE);
                    image_play.setVisibility(View.VISIBLE);
                }
            }
        }
        if (evnt.msg.equals("audioPlay")) {
            if (evnt.audioTag.equals(EducationDetailsActivity.class.getName()) || evnt.audioTag.equals(EducationAdapter.class.getName())) {
                {
                    image_play.setVisibility(View.GONE);
                    view_a.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The read record is reported before teardown. The web view is then detached, blanked,
        // cleared of history, destroyed and nulled, so the null check prevents a second teardown.
        mPresenter.readRecordUpdate(id, type);
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            weblayout.removeView(webView);
            webView.loadDataWithBaseURL(null, "", "", "", null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void doDoes() {

        // mediaId copies this id, and all comment, like, collect and share requests use it.
        id = getIntent().getStringExtra("id");
        isPlaying = getIntent().getBooleanExtra("isPlaying", false);
        position = getIntent().getIntExtra("position", -1);
        // Starts in the playing state when the opener reports this item's audio as already
        // playing.
        if (isPlaying) {
            image_play.setVisibility(View.GONE);
            view_a.setVisibility(View.VISIBLE);
        }
        mediaId = id;
        mPresenter.getMilitiaCourseDetail(id);
        // Loads the first comment page: page 0, 20 items.
        mPresenter.getCommentList(pageInde, pageSize, mediaId);
    }

    @Override
    protected EducationDetailsPresenter createPresenter() {
        return mPresenter;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onEducationDetails(EducationEvent.DataBean data) {
        // Stored for the play button, which reads the voice URL and title from it.
        databean = data;
        tv_title.setText(data.title);
        tv_ydl.setText(data.pageView + "阅读量");
        tv_time.setText(Timeformat.formattingTime(data.createTime));
        String content = data.content;
        // The injected style caps images at the view width and scales their height to match.
        webView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0.8px;\">" + data.content, "text/html", "UTF-8", null);
        // Collected state drives rb_praise, and isLike equal to "1" drives rb_like.
        if (data.hasCollect()) {
            rb_praise.setChecked(true);
        } else {
            rb_praise.setChecked(false);
        }
        if ("1".equals(data.isLike)) {
            rb_like.setChecked(true);
        } else {
            rb_like.setChecked(false);
        }
        // Listeners are set again on each details load. Resetting likePosition makes the reply to
        // this item-level like skip the comment list.
        rb_like.setOnClickListener(v -> {
            mPresenter.doLikeOrDelete(mediaId, type);
            likePosition = -1;
        });
        rb_praise.setOnClickListener(v -> {
            mPresenter.doCollectOrDelete(type + "", mediaId, AccountUtil.getUserID());
        });
    }

    @Override
    public void onCommentList(List<CommpentEvent.DataBean> data) {
        // The indicators stop whether or not data arrived. A null or empty page leaves the list
        // unchanged, even on refresh.
        stopRefresh();
        Log.i("", "onCommentList: " + data);
        if (data != null && data.size() > 0) {
            if (isLoadMore) {
                dataBeans.addAll(data);
            } else {
                // On refresh the returned list replaces the held reference, and later pages are
                // appended to it.
                dataBeans = data;
            }
            commentAdapter.setNewData(dataBeans);

        }
    }

    @Override
    public void onCommentListError() {
        stopRefresh();
        // Only a failed load-more is rolled back, so the next load-more retries the same page; for
        // example, a failed request for page 3 puts pageInde back to 2.
        if (isLoadMore) {
            --pageInde;
        }
    }

    /**
     * After a comment is added, reload from the first page, replacing the current list.
     */
    @Override
    public void onCommentDetail() {
        // Clearing isLoadMore makes onCommentList replace the list instead of appending to it.
        isLoadMore = false;
        pageInde = 0;
        mPresenter.getCommentList(pageInde, pageSize, mediaId);
    }


    @Override
    public void doLikeOrDelete(boolean b) {

        // Runs only for a successful reply while a comment like is pending. It flips islike
        // between "1" and "0" and moves the count by one; for example, liked with "5" becomes "0"
        // and "4". A null count becomes "0" when unliking and "1" when liking.
        if (b && likePosition != -1) {
            CommpentEvent.DataBean dataBean = dataBeans.get(likePosition);
            if ("1".equals(dataBean.getIslike())) {
                dataBean.setIslike("0");
                String likeNumber = dataBean.getLikeNumber();
                dataBean.setLikeNumber(likeNumber == null ? "0" : Integer.parseInt(likeNumber) - 1 + "");
            } else {
                dataBean.setIslike("1");
                if (dataBean.getLikeNumber() == null) {
                    dataBean.setLikeNumber("0");
                }
                dataBean.setLikeNumber(Integer.parseInt(dataBean.getLikeNumber()) + 1 + "");
            }
            // Only the changed row is redrawn.
            commentAdapter.notifyItemChanged(likePosition);
        }
    }

    @Override
    public void onCollect(boolean b) {

    }

    @Override
    public void doFocusOrDelete(boolean b) {

    }

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        // Share data is passed on only after a menu choice has set sharePosition.
        if (sharePosition != -1) {
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(this, data.getTitle(), sharePosition, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.loadMore = refreshLayout;
        Refresh(true);
    }

    /**
     * A load-more advances the page and fetches only comments. A refresh goes back to page 0 and
     * also reloads the details.
     */
    public void Refresh(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (isLoadMore) {
            ++pageInde;
        } else {
            pageInde = 0;
        }
        if (!isLoadMore) {
            mPresenter.getMilitiaCourseDetail(id);
        }
        mPresenter.getCommentList(pageInde, pageSize, mediaId);
    }

    /**
     * Each layout is finished only if its listener has fired at least once.
     */
    public void stopRefresh() {
        if (loadMore != null) {
            loadMore.finishLoadMore(true);
        }
        if (refresh != null) {
            refresh.finishRefresh(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh = refreshLayout;
        Refresh(false);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // Menu index 4 acts as collect and needs a login. Any other index asks for share info and
        // records the index that onShare uses.
        if (position == 4) {
            if (isLogin()) {
                mPresenter.doCollectOrDelete(type + "", mediaId, AccountUtil.getUserID());
            } else {
                toLogin();
            }
        } else {
            mPresenter.shareDetail(mediaId, type, position);
            sharePosition = position;
        }
    }

    @Override
    public void onLike(String id, int position) {
        likePosition = position;
        mPresenter.doLikeOrDelete(id, 13);
    }

    @Override
    public String getCommentText() {
        return "";
    }

    @Override
    public void setCommentText(String commentTextTemp) {
        // Null or empty text is ignored. A posted comment leads to onCommentDetail, which reloads
        // the list from page 0.
        if (commentTextTemp != null && !TextUtils.isEmpty(commentTextTemp)) {
            mPresenter.addCommentDetail(mediaId, type, commentTextTemp);
        }
    }
}
