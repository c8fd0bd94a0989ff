/*
 * Shows one media article with its comments and the actions around it. doDoes reads id, type and
 * comment from the intent and asks the presenter for the article and the first comment page.
 * onArticleDetail fills the header, builds HTML for the HtmlView and wires like and collect.
 * onCommentList, Refresh and stopRefresh page the comments through pageInde and isLoadMore with
 * the SmartRefreshLayout. Comment likes go through onLike and doLikeOrDelete via likePosition, and
 * shares go through OnItemShareTypeClick and onShare via sharePosition; onDestroy reports the read
 * record, then tears the web view down.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CommentAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.MediaInfoEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.CommentDialogFragment;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.MediaDetailsPresenter;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.view.DialogFragmentDataCallback;
import cn.melvirio.garmerix.view.MediaDetailsView;
import cn.melvirio.garmerix.widget.DisplayUtils;
import cn.melvirio.garmerix.widget.HtmlView;
import cn.melvirio.garmerix.widget.ShareMenu;
import cn.melvirio.garmerix.widget.SoftKeyBoardListener;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The activity itself is the callback for the presenter view, the comment dialog, the refresh
 * layout, the comment adapter's like clicks and the share menu.
 */
public class MediaDetailsActivity extends BaseActivity<MediaDetailsPresenter, MediaDetailsView> implements MediaDetailsView, DialogFragmentDataCallback, OnLoadMoreListener, OnRefreshListener, CommentAdapter.onParise, ShareMenu.OnitemShareType {

    /*loadMore 加载更多
    *refresh 刷新*/
    private RefreshLayout loadMore;
    /**
     * loadMore and refresh keep the layout handed to onLoadMore and onRefresh, so stopRefresh can
     * finish whichever gesture is pending when comments or an error arrive; both stay null until
     * the first pull.
     */
    private RefreshLayout refresh;
    private HtmlView webView;
    private String mediaId;
    private CheckBox rb_follow;
    private TextView tv_title;
    private TextView tv_name;
    private RecyclerView recycle;
    private TextView tv_text;
    private TextView tv_info;
    private CircleImageView image_head;
    private SmartRefreshLayout refreshLayout;
    private ImageButton ib_share;
    private CheckBox rb_praise;
    private CheckBox rb_like;
    private RadioButton rb_share;
    private ImageButton ib_pinlun;
    private CommentDialogFragment commentDialogFragment;
    /**
     * Taken from the intent's "comment" extra; when true, the comment dialog opens on its own once
     * the web content reports its height.
     */
    private boolean isComment;
    private TextView tv_pl;
    private NestedScrollView scroll;
    /**
     * Taken from the intent's "type" extra with default 0, and passed unchanged to
     * readRecordUpdate, doLikeOrDelete, doCollectOrDelete and shareDetail.
     */
    private int type;
    private RelativeLayout relatLoading;
    private TextView pageViews;
    private LinearLayout webLayout;
    @Override
    protected void initView(FrameLayout viewContent) {
        // The HtmlView is built in code with the application context and added to webLayout, which
        // is why onDestroy must remove it from webLayout again before destroying it.
        webView = new HtmlView(Utils.getApp());
        webLayout = viewContent.findViewById(R.id.weblayout);
        pageViews = viewContent.findViewById(R.id.pageViews);
        webLayout.addView(webView);
        status_bar_view = viewContent.findViewById(R.id.status_bar_view);
        tv_title = viewContent.findViewById(R.id.tv_title);
        tv_pl = viewContent.findViewById(R.id.tv_pl);
        scroll = viewContent.findViewById(R.id.scroll);
        image_head = viewContent.findViewById(R.id.image_head);
        tv_name = viewContent.findViewById(R.id.tv_name);
        tv_info = viewContent.findViewById(R.id.tv_info);
        rb_follow = viewContent.findViewById(R.id.rb_follow);
        recycle = viewContent.findViewById(R.id.recycle);
        tv_text = viewContent.findViewById(R.id.tv_text);
        refreshLayout = viewContent.findViewById(R.id.refresh);
        ib_share = viewContent.findViewById(R.id.ib_share);
        rb_praise = viewContent.findViewById(R.id.rb_praise);
        rb_like = viewContent.findViewById(R.id.rb_like);
        rb_share = viewContent.findViewById(R.id.rb_share);
        ib_pinlun = viewContent.findViewById(R.id.ib_pinlun);
        relatLoading = viewContent.findViewById(R.id.ralat_loading);
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ib_share.setOnClickListener(v -> ShareMenu.getInstance().showMenuBottom(this, ib_share, 1, this));
        // Both share buttons open the same menu anchored on ib_share, with the activity receiving
        // the chosen item in OnItemShareTypeClick.
        rb_share.setOnClickListener(view -> ShareMenu.getInstance().showMenuBottom(this, ib_share, 1, this));
        recycle.setLayoutManager(new LinearLayoutManager(this));
        dataBeans = new ArrayList<>();
        commentAdapter = new CommentAdapter(dataBeans, this);
        recycle.setAdapter(commentAdapter);
        View inflate = getLayoutInflater().inflate(R.layout.comment_adapter_empty, null);
        // The adapter shows this layout in place of rows while no comments are loaded.
        commentAdapter.setEmptyView(inflate);
        tv_text.setOnClickListener(v -> {
            scrollByDistance();
            // The dialog is created once and reused on later taps; the scroll is queued first so
            // the comment header is in view when the dialog opens.
            if (commentDialogFragment == null) {
                commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.onAttach(this);
            }
            commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
        });

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        mPresenter.getCommentList(pageInde, pageSize, mediaId);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (commentDialogFragment != null) {
                    // Opening the keyboard marks the dialog active, and closing it also dismisses
                    // the dialog, so hiding the keyboard closes the comment box.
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
        ImmersionBar.setStatusBarView(this, status_bar_view);
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).statusBarColor(R.color.transparent).navigationBarEnable(false).init();

        // Fallback that hides the loading overlay after 2000 ms in case the web view's height
        // listener has not fired by then.
        new Handler().postDelayed(() -> {
            if (relatLoading.getVisibility() == View.VISIBLE) {
                relatLoading.setVisibility(View.GONE);
            }
        }, 2000);
        ib_pinlun.setOnClickListener(view -> {
            scrollByDistance();
        });


        // Runs when the HtmlView reports its content height: it hides the overlay, and for a
        // "comment" launch scrolls to the comments and opens the dialog 300 ms later, giving the
        // scroll time to start.
        webView.setListener(height -> {
            if (relatLoading.getVisibility() == View.VISIBLE) {
                relatLoading.setVisibility(View.GONE);
            }
            if (isComment) {
                scrollByDistance();
                try {
                    new Handler().postDelayed(() -> {
                        if (commentDialogFragment == null) {
                            commentDialogFragment = new CommentDialogFragment();
                            commentDialogFragment.onAttach(this);
                        }
                        commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                    }, 300);
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The read record is sent first, while mediaId and type are still set; then the web view
        // is detached, blanked, stopped and stripped of JavaScript, history and children before
        // destroy, and the field is nulled.
        mPresenter.readRecordUpdate(mediaId, type);
        webLayout.removeView(webView);
        webView.loadDataWithBaseURL(null, "", "", "", null);
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        webView.listImgSrc = null;
        webView = null;
        super.onDestroy();
    }

    /**
     * Posting to tv_pl delays the measurement until after layout, so getLocationOnScreen gives a
     * real position. The delta is tv_pl's screen top minus twice its height. Example: top at 1500
     * px and height 40 px gives 1420, and scroll is flung and smooth-scrolled down by 1420 px.
     */
    public void scrollByDistance() {
        tv_pl.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                tv_pl.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1] - tv_pl.getHeight() * 2;
                scroll.fling(y);
                scroll.smoothScrollBy(0, y);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.media_activity_layout;
    }

    @Inject
    MediaDetailsPresenter mPresenter;
    private List<CommpentEvent.DataBean> dataBeans;
    /**
     * Zero-based comment page; pageSize is 20 rows per request.
     */
    private int pageInde = 0;
    private CommentAdapter commentAdapter;
    private int pageSize = 20;
    private MediaInfoEvent.DataBean databean;
    private View status_bar_view;

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder()
                .myCentModule(new MyCentModule())
                .mainComponent(MainActivity.getComponent())
                .build().inject(this);
    }

    @Override
    protected void doDoes() {
        mediaId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        isComment = getIntent().getBooleanExtra("comment", false);
        mPresenter.getArticleDetail(mediaId);
        mPresenter.getCommentList(pageInde, pageSize, mediaId);
        rb_follow.setOnClickListener(v -> {
            // A click has already toggled the box, so for a logged-out user it is flipped back
            // before going to login; when logged in, the request is only sent once the article
            // (databean) has loaded.
            if (!isLogin()) {
                rb_follow.setChecked(!rb_follow.isChecked());
                toLogin();
            } else {
                if (databean != null) {
                    mPresenter.doFocusOrDelete(databean.weMediaUserId);
                }
            }
        });
        // The label follows the checked state, whether a click or onArticleDetail set it: checked
        // shows the followed text, unchecked shows the follow text.
        rb_follow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_follow.setText("已关注");
            } else {
                rb_follow.setText("关注");
            }
        });
    }

    @Override
    protected MediaDetailsPresenter createPresenter() {
        return mPresenter;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onArticleDetail(MediaInfoEvent.DataBean bean) {
        Log.i("mediaId", "doDoes: " + bean);
        if (bean != null) {
            databean = bean;
            tv_title.setText(bean.title);
            tv_name.setText(bean.weMediaUserName);
            tv_info.setText(Timeformat.formattingTime(bean.createTime));
            ImageLoader.load(bean.weMediaUserLogoUrl, image_head);
            String Contents = NewsDetailsActivity.getStartContents("", "发布时间：" + Timeformat.formattingTime(bean.createTime), "", "");
            Contents += bean.content;

            // Counts above 10000 are shown in units of 万 by integer division, so 25300 shows 2万;
            // exactly 10000 still shows 10000. An empty or non-numeric value hides the view.
            if (!TextUtils.isEmpty(bean.clickNumber)) {
                try {
                    int i = Integer.parseInt(bean.clickNumber);
                    if (i > 10000) {
                        pageViews.setText(i / 10000 + "万阅读量");
                    } else {
                        pageViews.setText(i + "阅读量");
                    }
                } catch (Exception exception) {
                    pageViews.setVisibility(View.GONE);
                }
            } else {
                pageViews.setVisibility(View.GONE);
            }
            // The inline style caps every image at the page width and keeps its aspect ratio.
            webView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style>" + "<div style=\"margin:0.8px;\">" + Contents, "text/html", "UTF-8", null);
            // Tapping an image opens ShowBigImageActivity at that image's position with the full
            // list of image URLs.
            webView.imageClick((imageUrls, position) -> startActivity(new Intent(MediaDetailsActivity.this, ShowBigImageActivity.class).putExtra("page", position).putStringArrayListExtra("images", (ArrayList<String>) imageUrls)));
            if (bean.hasCollect()) {
                rb_praise.setChecked(true);
            } else {
                rb_praise.setChecked(false);
            }
            if ("1".equals(bean.isLike)) {
                rb_like.setChecked(true);
            } else {
                rb_like.setChecked(false);
            }

            Log.i("isFocus", "onArticleDetail: " + bean.isFocus);
            if (bean.isFocus()) {
                rb_follow.setChecked(true);
            } else {
                rb_follow.setChecked(false);
            }

            // Setting likePosition to -1 tells doLikeOrDelete that the answer belongs to the
            // article, not a comment row, since both share that callback.
            rb_like.setOnClickListener(v -> {
                mPresenter.doLikeOrDelete(mediaId, type);
                likePosition = -1;
            });
            rb_praise.setOnClickListener(v -> mPresenter.doCollectOrDelete(type + "", mediaId, AccountUtil.getUserID()));
        }

    }

    @Override
    public void onCommentDetail() {
        // Reloads from the first page in replace mode, so the list shows the comments again from
        // the start.
        pageInde = 0;
        isLoadMore = false;
        mPresenter.getCommentList(pageInde, pageSize, mediaId);
    }


    @Override
    public void onCommentList(List<CommpentEvent.DataBean> data) {
        stopRefresh();
        Log.i("", "onCommentList: " + data);

        // A null or empty page leaves the current list as it is. A refresh swaps in the returned
        // list as the new dataBeans reference, and a load-more appends to it.
        if (data != null && data.size() > 0) {
            if (isLoadMore) {
                dataBeans.addAll(data);
            } else {
                dataBeans = data;
            }
            commentAdapter.setNewData(dataBeans);
        }
    }

    @Override
    public void onCommentListError() {
        stopRefresh();
        if (isLoadMore) {
            // Undoes the increment from Refresh(true), so the next load-more asks for the same
            // page again.
            pageInde -= 1;
        }
    }

    @Override
    public void doLikeOrDelete(boolean b) {
        // Only acts for a comment row (likePosition set by onLike). It flips the row's like flag
        // and count, for example "5" becomes "4" on unlike and "6" on like, and a null count
        // counts as 0.
        if (b && likePosition != -1 ) {
            CommpentEvent.DataBean dataBean = dataBeans.get(likePosition);
            if ("1".equals(dataBean.getIslike())) {
                dataBean.setIslike("0");
                String likeNumber = dataBean.getLikeNumber();
                dataBean.setLikeNumber(likeNumber == null ? "0" : (Integer.parseInt(likeNumber) - 1)+"");
            } else {
                dataBean.setIslike("1");
                // A null count is treated as 0 before adding one.
                if(dataBean.getLikeNumber( ) == null){
                    dataBean.setLikeNumber("0");
                }
                dataBean.setLikeNumber((Integer.parseInt(dataBean.getLikeNumber()) + 1)+"");
            }
            commentAdapter.notifyItemChanged(likePosition);
        }
    }


    @Override
    public void onCollect(boolean b) {

    }

    @Override
    public void doFocusOrDelete(boolean b) {

    }

    /**
     * Stays -1 until a share item is picked, so onShare ignores share info that no menu choice
     * asked for.
     */
    private int sharePosition = -1;
    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        if (sharePosition != -1) {
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(this, data.getTitle(), sharePosition, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }
    }

    @Override
    public String getCommentText() {
        // Returns an empty string on every call.
        return "";
    }

    @Override
    public void setCommentText(String commentTextTemp) {
        // Only non-empty text is sent as a new comment on this article, with the fixed value 4.
        if (commentTextTemp != null && !TextUtils.isEmpty(commentTextTemp)) {
            mPresenter.addCommentDetail(mediaId, 4, commentTextTemp);
        }
    }

    private boolean isLoadMore;

    /**
     * isLoadMore is kept for onCommentList and onCommentListError. Example: two load-mores from
     * page 0 ask for pages 1 and 2, and a refresh goes back to 0.
     */
    public void Refresh(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (isLoadMore) {
            pageInde += 1;
        } else {
            pageInde = 0;
        }
        mPresenter.getCommentList(pageInde, pageSize, mediaId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore = refreshLayout;
        Refresh(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh = refreshLayout;
        Refresh(false);
    }

    /**
     * Finishes every layout captured so far; if none has been captured yet, as on the first load,
     * nothing happens.
     */
    public void stopRefresh() {
        if (loadMore != null) {
            loadMore.finishLoadMore(true);
        }
        if (refresh != null) {
            refresh.finishRefresh(true);
        }
    }

    private int likePosition = -1;

    @Override
    public void onLike(String id,int position) {
        // Remembers which comment row was tapped so doLikeOrDelete can update that row when the
        // answer comes back; 13 is passed unchanged.
        likePosition = position;
        mPresenter.doLikeOrDelete(id, 13);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // Item 4 collects the article and needs a login. Any other item requests share info, and
        // its position is kept so onShare can use it.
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
}
