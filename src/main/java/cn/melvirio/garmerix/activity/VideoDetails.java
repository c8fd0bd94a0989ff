/*
 * Shows one video with its player, its publisher's profile, follow, like and collect toggles, and
 * a paged comment list. It is the view for VideoDetailsPresent, which Dagger injects into
 * mPresenter. Data comes from one of two places: a serialized bean in the intent, which doDoes
 * shows at once, or only an id, fetched through getWeMediaDetail and shown when the reply reaches
 * onWeMediaEvent. Comments load in pages of pageSize. Refresh sets isLoadMore and pageInde, and
 * the presenter answers through onCommentList or onCommentListError, which append to or replace
 * the list and close the spinners. Comment likes and sharing store the tapped position first, so
 * the later callback knows which row or channel it concerns.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CommentAdapter;
import cn.melvirio.garmerix.component.DaggerDetailsComponent;
import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.FollowMessage;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.entity.WeMediaEvent;
import cn.melvirio.garmerix.fragment.CommentDialogFragment;
import cn.melvirio.garmerix.fragment.event.VideoEvent;
import cn.melvirio.garmerix.model.DetailsModel;
import cn.melvirio.garmerix.presenter.VideoDetailsPresent;
import cn.melvirio.garmerix.service.MyUserActionStd;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.view.DialogFragmentDataCallback;
import cn.melvirio.garmerix.view.VideoDetailsView;
import cn.melvirio.garmerix.widget.ShareMenu;
import cn.melvirio.garmerix.widget.SoftKeyBoardListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class VideoDetails extends BaseActivity<VideoDetailsPresent, VideoDetailsView>
        implements VideoDetailsView, DialogFragmentDataCallback, OnRefreshListener, OnLoadMoreListener,
        CommentAdapter.onParise, ShareMenu.OnitemShareType {
    /**
     * Intent extra key under which a caller may pass a serialized VideoEvent.DataBean; when it is
     * absent, doDoes falls back to the "bean_id" extra.
     */
    public static final String VIDEO_DETAILS = "video_details";
    /**
     * Passed as the type argument to the presenter's collect and add-comment calls for this
     * screen's video.
     */
    public static final String VIDEO_COMMENT = "5";
    /**
     * Set by VideoDetails_MembersInjector when initInjector injects this activity; it stays null
     * until then, and createPresenter returns it as it is.
     */
    @Inject
    VideoDetailsPresent mPresenter;
    private MyUserActionStd videoPlayer;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycle;
    private CircleImageView head_image;
    private CheckBox rb_follow;
    private TextView tv_name;
    private CheckBox cb_shouc;
    private ImageButton ib_share;
    private TextView tv_title;
    private CheckBox cb_praise;
    private TextView clickNumber;
    private RadioButton rb_praise;
    private RadioButton rb_like;
    private RadioButton rb_share;
    private RelativeLayout ralat_loading;
    private RefreshLayout refresh;
    private RefreshLayout loadMore;
    /**
     * The video being shown; set from the intent in doDoes or replaced in onWeMediaEvent, and read
     * by the follow listener when it fires.
     */
    private VideoEvent.DataBean bean;
    private CommentAdapter commentAdapter;
    private CommentDialogFragment commentDialogFragment;
    /**
     * Backing list for commentAdapter; a refresh replaces the reference with the server's list,
     * while load-more appends to it.
     */
    private List<CommpentEvent.DataBean> dataBeans;
    /**
     * Set by Refresh and read by the comment callbacks to choose between appending and replacing,
     * and to decide whether a failure rolls back pageInde.
     */
    private boolean isLoadMore;
    /**
     * Zero-based index of the comment page last requested.
     */
    private int pageInde = 0;
    private int pageSize = 20;//分页大小
    //点赞的评论条目位置
    private int likePosition = -1;
    private String videoID;
    private int type;
    /**
     * Id used for the comment, collect, like and share requests; taken from the bean or from the
     * "bean_id" extra.
     */
    private String bean_id;
    private VideoEvent.DataBean dataBean;
    /**
     * Share channel picked in the share menu; onShare does nothing while it is still -1.
     */
    private int share_position = -1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.video_details_activity;
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        // The comment dialog is created on the first tap and reused afterwards; onAttach is called
        // with this activity before it is shown.
        viewContent.findViewById(R.id.tv_text).setOnClickListener(v -> {
            if (commentDialogFragment == null) {
                commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.onAttach(this);
            }
            commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
        });
        videoPlayer = ((MyUserActionStd) viewContent.findViewById(R.id.videoPlayer));
        refreshLayout = (SmartRefreshLayout) viewContent.findViewById(R.id.refresh);
        recycle = ((RecyclerView) viewContent.findViewById(R.id.recycle));
        head_image = ((CircleImageView) viewContent.findViewById(R.id.head_image));
        rb_follow = ((CheckBox) viewContent.findViewById(R.id.rb_follow));
        tv_name = ((TextView) viewContent.findViewById(R.id.tv_name));
        ralat_loading = ((RelativeLayout) viewContent.findViewById(R.id.ralat_loading));
        cb_shouc = ((CheckBox) viewContent.findViewById(R.id.cb_shouc));
        tv_title = ((TextView) viewContent.findViewById(R.id.tv_title));
        cb_praise = ((CheckBox) viewContent.findViewById(R.id.cb_praise));
        clickNumber = ((TextView) viewContent.findViewById(R.id.clickNumber));
        rb_share = ((RadioButton) viewContent.findViewById(R.id.rb_share));

        // The adapter is built over this list, and the inflated empty view appears while there are
        // no comments.
        dataBeans = new ArrayList<>();
        recycle.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(dataBeans, this);
        recycle.setAdapter(commentAdapter);
        View inflate = getLayoutInflater().inflate(R.layout.comment_adapter_empty, null);
        commentAdapter.setEmptyView(inflate);

        rb_share.setOnClickListener(view -> {
            // This activity is the menu's listener, so the chosen channel comes back through
            // OnItemShareTypeClick.
            ShareMenu.getInstance().showMenuBottom(this, rb_share, 1, VideoDetails.this);
        });
        // Keyboard visibility drives the dialog: showing the keyboard marks it active, and hiding
        // the keyboard also dismisses it, so closing the keyboard closes the comment box.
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
        // Callers can pass "comment" as true to open the comment dialog at once; it is created the
        // same way as in the tap handler.
        boolean comment = getIntent().getBooleanExtra("comment", false);
        if (comment) {
            if (commentDialogFragment == null) {
                commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.onAttach(this);
            }
            commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
        }
    }

    @Override
    protected void initInjector() {
        // Builds the details component on top of the app-wide component from MainActivity, then
        // injects mPresenter into this activity.
        DaggerDetailsComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .detailsModel(new DetailsModel())
                .build()
                .inject(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void doDoes() {
        // With a full bean the views are filled at once; with only an id the details are fetched,
        // and onWeMediaEvent does the same setup later.
        bean = (VideoEvent.DataBean) getIntent().getSerializableExtra(VIDEO_DETAILS);
        if (bean == null) {
            bean_id = getIntent().getStringExtra("bean_id");
            Log.i("bean_id--->", "doDoes: " + bean_id);
            mPresenter.getWeMediaDetail(bean_id);

        } else {
            // The data is already in hand, so the loading overlay is hidden.
            if (ralat_loading.getVisibility() == View.VISIBLE) {
                ralat_loading.setVisibility(View.GONE);
            }
            bean_id = bean.getId();
            ImageLoader.loadCoverImage(bean.getVideoCoverUrl(), R.mipmap.default_avatar,
                    videoPlayer.thumbImageView);

            videoPlayer.setUp(bean.getVideoUrl(), bean.getTitle(), 0);
            ImageLoader.load(bean.getWeMediaUserLogoUrl(), head_image);
            videoPlayer.setMediaId(bean_id);
            Log.i("videoPlayer", "doDoes: " + type);
            // The player gets type 5, the same value the video like request below passes.
            videoPlayer.setType(5);
            tv_name.setText(bean.getWeMediaUserName());

            // The server flags are strings, and only "1" counts as set; null or any other value
            // shows the follow button and like box unchecked.
            if ("1".equals(bean.getIsFocus())) {
                rb_follow.setChecked(true);
                rb_follow.setText("已关注");
            } else {
                rb_follow.setChecked(false);
                rb_follow.setText("关注");
            }
            if ("1".equals(bean.getIsLike())) {
                cb_praise.setChecked(true);
            } else {
                cb_praise.setChecked(false);
            }
            cb_shouc.setChecked(bean.hasCollect());

            // The initial checked states are set before the change listeners are attached, so
            // filling the views sends no follow, collect or like requests.
            rb_follow.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    rb_follow.setText("已关注");
                } else {
                    rb_follow.setText("关注");
                }
                // The label changes at once, before any reply; the same presenter call is made
                // whether the box was checked or unchecked.
                mPresenter.doFocusOrDelete(bean.getWeMediaUserId());
            });
            //获取服务器评论列表数据
            mPresenter.getCommentList(pageInde, pageSize, bean_id);
            //设置刷新加载监听
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            // Collect and like send the same toggle request whatever the new checked state is.
            cb_shouc.setOnCheckedChangeListener((buttonView, isChecked) ->
                    mPresenter.doCollectOrDelete(VIDEO_COMMENT, bean_id));
            cb_praise.setOnCheckedChangeListener((buttonView, isChecked) ->
                    mPresenter.doLikeOrDelete(bean_id, 5));
        }


    }

    @Override
    protected VideoDetailsPresent createPresenter() {
        return mPresenter;
    }

    @Override
    public void commentSuccess() {
        // After a new comment, the list reloads from the first page and replaces the existing list.
        pageInde = 0;
        isLoadMore = false;
        //获取服务器评论列表数据
        mPresenter.getCommentList(pageInde, pageSize, bean_id);
    }

    @Override
    public void onCommentList(List<CommpentEvent.DataBean> dataBeansList) {
        // The spinners close on every reply, whether or not it holds data.
        stopRefresh();
        Log.i("onCommentList", "onCommentList: " + dataBeansList);
        if (isLoadMore) {//加载
            // A null or empty page during load-more leaves the list unchanged, and pageInde keeps
            // its advanced value.
            if (dataBeansList != null && dataBeansList.size() != 0) {
                if (dataBeans == null) {
                    dataBeans = new ArrayList<>();
                }
                dataBeans.addAll(dataBeansList);
            }
        } else {//刷新
            // On refresh the received list replaces dataBeans outright, including when it is
            // empty.
            dataBeans = dataBeansList;
        }
        commentAdapter.setNewData(dataBeans);

    }

    @Override
    public void onCommentListError() {
        stopRefresh();
        // Only a failed load-more steps pageInde back, for example from 2 to 1, so the next
        // load-more asks for page 2 again; a failed refresh leaves it at 0.
        if (isLoadMore) {
            pageInde--;
        }
    }

    @Override
    public void doLikeOrDelete(boolean b) {
        // b is the server result, and likePosition ties it to the comment tapped in onLike; the
        // row is flipped locally and only that row is redrawn.
        if (b && likePosition != -1) {
            CommpentEvent.DataBean dataBean = dataBeans.get(likePosition);
            if ("1".equals(dataBean.getIslike())) {//已赞
                dataBean.setIslike("0");
                // Like counts are stored as strings. For example, "12" becomes "11" on unlike and
                // "13" on like. A null count is treated as 0.
                String likeNumber = dataBean.getLikeNumber();
                dataBean.setLikeNumber(likeNumber == null ? "0" : "" + (Integer.parseInt(likeNumber) - 1));
            } else {
                dataBean.setIslike("1");
                // A missing count starts at 0, so a first like shows "1".
                if (dataBean.getLikeNumber() == null) {
                    dataBean.setLikeNumber("0");
                }
                dataBean.setLikeNumber("" + (Integer.parseInt(dataBean.getLikeNumber()) + 1));
            }
            commentAdapter.notifyItemChanged(likePosition);
        }
    }

    @Override
    public void doFocusOrDelete(boolean b) {
        // Tells other EventBus subscribers that a follow changed; the post is made whatever the
        // value of b.
        EventBus.getDefault().post(new FollowMessage());
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onWeMediaEvent(WeMediaEvent weMediaEvent) {
        if (ralat_loading.getVisibility() == View.VISIBLE) {
            ralat_loading.setVisibility(View.GONE);
        }
        // The id-only path ends here: bean is replaced and the setup from doDoes is repeated, with
        // the title put in tv_title. bean_id still holds the extra's id, which the comment and
        // toggle requests use.
        bean = weMediaEvent.getData();
        ImageLoader.loadCoverImage(bean.getVideoCoverUrl(), R.mipmap.default_avatar,
                videoPlayer.thumbImageView);

        videoPlayer.setUp(bean.getVideoUrl(), "", 0);
        ImageLoader.load(bean.getWeMediaUserLogoUrl(), head_image);
        videoPlayer.setMediaId(bean.getId());
        tv_title.setText(bean.getTitle());
        tv_name.setText(bean.getWeMediaUserName());
        if ("1".equals(bean.getIsFocus())) {
            rb_follow.setChecked(true);
            rb_follow.setText("已关注");
        } else {
            rb_follow.setChecked(false);
            rb_follow.setText("关注");
        }
        if ("1".equals(bean.getIsLike())) {
            cb_praise.setChecked(true);
        } else {
            cb_praise.setChecked(false);
        }
        cb_shouc.setChecked(bean.hasCollect());
        rb_follow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_follow.setText("已关注");
            } else {
                rb_follow.setText("关注");
            }
            mPresenter.doFocusOrDelete(bean.getWeMediaUserId());
        });
        //获取服务器评论列表数据
        mPresenter.getCommentList(pageInde, pageSize, bean_id);
        //设置刷新加载监听
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        cb_shouc.setOnCheckedChangeListener((buttonView, isChecked) ->
                mPresenter.doCollectOrDelete(VIDEO_COMMENT, bean_id));
        cb_praise.setOnCheckedChangeListener((buttonView, isChecked) ->
                mPresenter.doLikeOrDelete(bean_id, 5));
    }

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        // The share info arrives after OnItemShareTypeClick, and the stored channel tells
        // ShareService where to send it.
        if (share_position != -1) {
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(this, data.getTitle(), share_position, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }
    }

    @Override
    public void onWeMediaEventError() {
        // On failure only the overlay is hidden, and the video views stay unfilled.
        if (ralat_loading.getVisibility() == View.VISIBLE) {
            ralat_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public String getCommentText() {
        // The dialog is given no prefilled text.
        return "";
    }

    @Override
    public void setCommentText(String commentText) {
        Log.i("commentText", "setCommentText: " + commentText);
        Log.i("commentText", "setCommentText: " + bean_id);
        Log.i("commentText", "setCommentText: " + (bean_id != null && TextUtils.isEmpty(commentText)));
        // The comment is sent only when an id is known and the text is not empty; commentSuccess
        // then reloads from page 0.
        if (!(bean_id == null || TextUtils.isEmpty(commentText))) {
            mPresenter.addComment(bean_id, commentText, VIDEO_COMMENT);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The layout is kept so stopRefresh can finish this spinner when the reply arrives.
        refresh = refreshLayout;
        Refresh(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore = refreshLayout;
        Refresh(true);
    }

    /**
     * Load-more advances the page, and refresh resets it to 0. A failed load-more rolls the page
     * index back.
     */
    public void Refresh(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (isLoadMore) {
            // For example, after pages 0 and 1 have loaded, a load-more asks for page 2.
            pageInde++;
        } else {
            pageInde = 0;
        }
        mPresenter.getCommentList(pageInde, pageSize, bean_id);
    }

    public void stopRefresh() {
        // Either gesture may be in progress, so both are finished; each stays null until its first
        // use.
        if (loadMore != null) {
            loadMore.finishLoadMore(true);
        }
        if (refresh != null) {
            refresh.finishRefresh(true);
        }
    }

    @Override
    public void onLike(String id, int position) {
        // The position is stored before the request so doLikeOrDelete can update this row; comment
        // likes pass 13, where the video like passes 5.
        likePosition = position;
        mPresenter.doLikeOrDelete(id, 13);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        share_position = position;
        // Asks for share details of this video; the reply reaches onShare, which reads
        // share_position.
        mPresenter.shareDetail(bean_id, 5, position);
    }
}
