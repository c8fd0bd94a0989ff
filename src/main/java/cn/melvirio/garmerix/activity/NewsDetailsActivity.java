/*
 * Shows one item picked by an id and an integer type from the launching intent, with its HTML
 * body, a paged comment list and controls to collect, like, share, comment, play audio and play
 * video. doDoes picks a presenter request from the type, and the presenter's replies come back
 * through the NewsDetailsView callbacks (onNewsDetails, onArticleDetail, onRedTableDetails,
 * onCommentList and others), which fill the views. Several fields carry state between calls:
 * pageIndex and isLoadMore run from Refresh to the comment callbacks, likePosition from onLike to
 * doLikeOrDelete, and share_position from OnItemShareTypeClick to onShare and shareInviteRegister.
 * doDoes uses views found in initView, so initView must run first.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CommentAdapter;
import cn.melvirio.garmerix.component.DaggerNewsDetailsComponent;
import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.CurrEvent;
import cn.melvirio.garmerix.entity.NewsDatailsInfo;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.fragment.CommentDialogFragment;
import cn.melvirio.garmerix.fragment.event.MediaEvent;
import cn.melvirio.garmerix.fragment.studty.entity.ReTableDetails;
import cn.melvirio.garmerix.model.NewsDetailsModule;
import cn.melvirio.garmerix.presenter.NewsDetailsPresenter;
import cn.melvirio.garmerix.service.MyUserActionStd;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.view.DialogFragmentDataCallback;
import cn.melvirio.garmerix.view.NewsDetailsView;
import cn.melvirio.garmerix.widget.ChooseMapDialog;
import cn.melvirio.garmerix.widget.DisplayUtils;
import cn.melvirio.garmerix.widget.HtmlView;
import cn.melvirio.garmerix.widget.ShareMenu;
import cn.melvirio.garmerix.widget.SoftKeyBoardListener;
import cn.melvirio.garmerix.widget.music.SLoadingIndicatorView;
import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailsActivity extends BaseActivity<NewsDetailsPresenter, NewsDetailsView> implements NewsDetailsView, DialogFragmentDataCallback, OnLoadMoreListener, OnRefreshListener, CommentAdapter.onParise, ShareMenu.OnItemShareTypePosition, ShareMenu.OnitemShareType {
    /**
     * Intent extra key for the item id, which doDoes reads into bean_id.
     */
    public static final String NESDETAILS = "newsdetils";
    /**
     * Put in front of every page loaded into the HtmlView: images are capped at the container
     * width with their aspect kept, and a wrapping div with a 0.8px margin is opened.
     */
    public static final String HTML_C = "<style> img { max-width:100% ; height:auto;} </style>" +
            "<div style=\"margin:" + 0.8 + "px;\">";
    @Inject
    NewsDetailsPresenter mPresenter;
    private String Contents;
    private HtmlView mWebview;
    private LinearLayout webLayout;
    private SLoadingIndicatorView view_a;
    private ImageView image_play;
    /**
     * Zero-based comment page. Load more adds one, refresh and a newly posted comment set it back
     * to 0, and a failed load more takes the one back off.
     */
    private int pageIndex = 0;
    /**
     * Also the test for more pages: a reply of exactly this many comments turns load more on.
     */
    private int pageSize = 20;
    /**
     * loadMore and refresh hold the layouts passed to the two gesture callbacks so stopRefresh can
     * finish them. Each stays null until its first gesture.
     */
    private RefreshLayout loadMore;
    private RefreshLayout refresh;
    private SmartRefreshLayout refreshLayout;
    private CommentAdapter commentAdapter;
    /**
     * List shown by commentAdapter. onCommentList may swap it for a new list object.
     */
    private List<CommpentEvent.DataBean> dataBeans;
    private CommentDialogFragment commentDialogFragment;
    private RelativeLayout relateLoading;
    private String bean_id;
    private RecyclerView comment_recycle;
    private LinearLayout line_comment;
    private TextView tv_text;
    private RadioButton rb_share;
    /**
     * Row whose like request is in flight. onLike sets it and doLikeOrDelete always resets it, so
     * -1 means no comment like is pending.
     */
    private int likePosition = -1;
    private CheckBox cb_shout, cb_praise;
    private TextView tv_content, tv_pl;
    private NestedScrollView scroll;
    private LinearLayout line_play;
    private String Stype;
    private MyUserActionStd videoPlayer;
    /**
     * Chooses which detail request is made. It starts from the intent's "type" extra (default 0)
     * and is overwritten when a loaded detail carries a numeric type.
     */
    private int type;
    /**
     * Id of the loaded detail, sent with readRecordUpdate in onDestroy. It stays empty if no
     * detail ever arrived.
     */
    private String targthId = "";
    private int nestedScrollViewTop;
    private ImageButton ib_pincus;
    private LinearLayout ll_bottom;
    /**
     * True when the intent says audio is already playing. The detail callbacks then leave the play
     * button hidden.
     */
    private boolean audioPlay;
    private TextView pageViews;
    private TextView tv_news_location;
    private TextView tv_news_phone;

    @Override
    protected int attachLayoutRes() {
        return R.layout.news_details_layout;
    }

    @Override
    protected void initInjector() {
        // mPresenter stays null until this inject call, and createPresenter returns whatever it
        // holds.
        DaggerNewsDetailsComponent.builder().newsDetailsModule(new NewsDetailsModule())
                .applicationComponent(IApplication.getsAppComponent()).build().inject(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(FrameLayout viewContent) {
        super.initView(viewContent);
        View status_bar_view = viewContent.findViewById(R.id.status_bar_view);
        ImmersionBar.setStatusBarView(this, status_bar_view);
        ImmersionBar.with(this)
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题,默认为false
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarEnable(false)//是否可以修改导航栏颜色,默认为true
                .init();
        // Attached so that the presenter's replies reach this activity's NewsDetailsView methods.
        mPresenter.attachView(this);
        relateLoading = viewContent.findViewById(R.id.ralat_loading);
        refreshLayout = viewContent.findViewById(R.id.refresh);
        image_play = viewContent.findViewById(R.id.image_play);
        view_a = viewContent.findViewById(R.id.view_a);
        line_comment = viewContent.findViewById(R.id.line_comment);//评论详情
        tv_content = viewContent.findViewById(R.id.tv_content);//全景
        scroll = viewContent.findViewById(R.id.scroll);
        line_play = viewContent.findViewById(R.id.line_play);
        ib_pincus = viewContent.findViewById(R.id.ib_pinlun);
        tv_pl = viewContent.findViewById(R.id.tv_pl);
        ll_bottom = viewContent.findViewById(R.id.ll_bottom);
        /**
         * 视频
         */
        videoPlayer = viewContent.findViewById(R.id.videoPlayer);
        comment_recycle = viewContent.findViewById(R.id.comment_recycle);
        pageViews = viewContent.findViewById(R.id.pageViews);
        tv_news_location = viewContent.findViewById(R.id.tv_news_location);
        tv_news_phone = viewContent.findViewById(R.id.tv_news_phone);
        tv_text = viewContent.findViewById(R.id.tv_text);
        rb_share = viewContent.findViewById(R.id.rb_share);
        //评论点赞收藏
        cb_shout = viewContent.findViewById(R.id.cb_shouc);
        cb_praise = viewContent.findViewById(R.id.cb_praise);
        webLayout = viewContent.findViewById(R.id.weblayout);
        // The HtmlView is built in code and added to weblayout. onDestroy removes and destroys it.
        mWebview = new HtmlView(this);
        webLayout.addView(mWebview);
        ImageView imageView = viewContent.findViewById(R.id.menu_item);
        //返回按钮
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        //分享按钮
        View.OnClickListener onClickListener = view -> ShareMenu.getInstance().showMenuBottom(NewsDetailsActivity.this, imageView, 1, NewsDetailsActivity.this);
        //菜单按钮
        viewContent.findViewById(R.id.menu_item).setOnClickListener(onClickListener);
        rb_share.setOnClickListener(view -> {
            ShareMenu.getInstance().showMenuBottom(NewsDetailsActivity.this, imageView, 1, NewsDetailsActivity.this);
        });

        /**
         * 评论点击
         */
        tv_text.setOnClickListener(v -> {
            // Without a login the user is sent to log in. Otherwise the page scrolls to the
            // comment header first and a single dialog, made on the first tap, is shown again on
            // later taps. Text is posted from setCommentText, the callback this activity
            // implements.
            if (!isLogin()) {
                toLogin();
                return;
            }
            scrollByDistance();
            if (null == commentDialogFragment) {
                commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.onAttach(this);
            }
            commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
        });

        // 点击收藏
        cb_shout.setOnClickListener(v -> {
            // A CheckBox has already flipped its state when its click listener runs, so when the
            // user is not logged in the state is flipped back.
            if (!isLogin()) {
                toLogin();
                cb_shout.setChecked(!cb_shout.isChecked());
                return;
            }
            mPresenter.doCollectOrDelete(type + "", bean_id, AccountUtil.getUserID());
        });

        // 点赞
        cb_praise.setOnClickListener(v -> {
            if (!isLogin()) {
                toLogin();
                cb_praise.setChecked(!cb_praise.isChecked());
                return;
            }
            // Likes the item itself under its current type. Comment likes use type 13 in onLike.
            mPresenter.doLikeOrDelete(bean_id, type);
        });
        image_play.setOnClickListener(view -> {
            // bean is null until showDetails has run. onRedTableDetails replaces this listener
            // with one that reads its own data.
            if (bean == null) {
                return;
            }
            // postEvent gives back a message named "audioPlay". It is filled with this item's
            // title and audio URL, tagged with this class name and posted on EventBus, where Aduio
            // also receives such messages.
            MessageEvnt evnt = AudioProxy.getSingleton().<MessageEvnt>postEvent("audioPlay");
            evnt.title = bean.title;
            evnt.audioPath = bean.voiceUrl;
            evnt.audioTag = NewsDetailsActivity.class.getName();
            EventBus.getDefault().post(evnt);
            image_play.setVisibility(View.GONE);
            view_a.setVisibility(View.VISIBLE);
        });
        view_a.setOnClickListener(view -> {
            // Only image_play is changed here. view_a is hidden by Aduio when a "pause" message
            // arrives.
            EventBus.getDefault().post(AudioProxy.getSingleton().postEvent("pause"));
            image_play.setVisibility(View.VISIBLE);
        });
        ib_pincus.setOnClickListener(view -> scrollByDistance());
        // Fallback: the loading overlay goes away after 2 seconds even if the HtmlView listener
        // below never fires. Both paths hide it only while it is visible.
        new Handler().postDelayed(() -> {
            if (relateLoading.getVisibility() == View.VISIBLE) {
                relateLoading.setVisibility(View.GONE);
            }
        }, 2000);
        // The HtmlView listener's integer argument is ignored; any report from it hides the
        // overlay.
        mWebview.setListener(integer -> {
            if (relateLoading.getVisibility() == View.VISIBLE) {
                relateLoading.setVisibility(View.GONE);
            }
        });
    }

    public void scrollByDistance() {
        // post waits until tv_pl is laid out, so its screen position and height are real. The
        // offset is tv_pl's screen y less twice its height run through dip2px. At density 2, a y
        // of 1500 and a height of 40 give 1500 - 2 * 80 = 1340 px, used both as fling velocity and
        // as scroll distance.
        tv_pl.post(() -> {
            int[] out = new int[2];
            tv_pl.getLocationOnScreen(out);
            int x = out[0];
            int y = out[1];
            y -= DisplayUtils.dip2px(NewsDetailsActivity.this, tv_pl.getHeight()) * 2; //多留点底边距
            scroll.fling(y);
            scroll.smoothScrollBy(0, y);
        });
    }

    @Override
    protected void doCreateDoes(Bundle savedInstanceState) {

    }

    @Override
    protected NewsDetailsPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected void doDoes() {
        // The adapter wraps dataBeans, and the inflated empty view is shown while that list has no
        // rows.
        dataBeans = new ArrayList<>();
        commentAdapter = new CommentAdapter(dataBeans, this);
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        comment_recycle.setAdapter(commentAdapter);
        View inflate = getLayoutInflater().inflate(R.layout.comment_adapter_empty, null);
        commentAdapter.setEmptyView(inflate);
        // With a null id there is no detail request, no comment list and no refresh listeners, and
        // setCommentText ignores input.
        bean_id = getIntent().getStringExtra(NESDETAILS);
        type = getIntent().getIntExtra("type", 0);
        audioPlay = getIntent().getBooleanExtra("audioPlay", false);
        if (audioPlay) {
            image_play.setVisibility(View.GONE);
            view_a.setVisibility(View.VISIBLE);
        }
        if (bean_id != null) {
            // Type dispatch: 2, 3, 16, 18 and 19 load an article; 33, 34, 17, 23, 10, 14 and 35
            // each have their own request. The values are disjoint, so at most one detail request
            // runs. Any other type, such as the default 0, loads comments only.
            if (type == 2 || type == 3 || type == 18 || type == 16 || type == 19) {
                mPresenter.articleDetail(bean_id);
            }
            if (type == 33) {
                mPresenter.literatureDetail(bean_id);
            }
            if (type == 34) {
                mPresenter.defenseDetail(bean_id);
            }

            if (type == 17) {
                mPresenter.militaryColletion(bean_id);
            }
            if (type == 23) {
                mPresenter.pavilion(bean_id);
            }
            Log.i("onSearchBack", "doDoes: " + type);
            if (type == 10) {
                mPresenter.weaponryDetail(bean_id);
            }
            if (type == 14) {
                mPresenter.getMilitaryTheoryDetail(bean_id);
            }
            if (type == 35) {
                mPresenter.getRedTableDetails(bean_id);
            }
            initViewConfig();
        }
    }

    //音频播放监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Aduio(MessageEvnt evnt) {
        Log.i("NewsDetailsActivity", "Aduio: NewsDetailsActivity" + evnt.msg);
        // Buttons switch only when one of them is visible. When both are hidden, as for an item
        // without audio, messages from other screens do not reveal them.
        if (evnt.msg.equals("MusicFinch") || evnt.msg.equals("pause")) {
            if (view_a.getVisibility() == View.VISIBLE || image_play.getVisibility() == View.VISIBLE) {
                view_a.setVisibility(View.GONE);
                image_play.setVisibility(View.VISIBLE);
            }
        }
        if (evnt.msg.equals("audioPlay")) {
            if (view_a.getVisibility() == View.VISIBLE || image_play.getVisibility() == View.VISIBLE) {
                image_play.setVisibility(View.GONE);
                view_a.setVisibility(View.VISIBLE);
            }
        }

    }


    private void initViewConfig() {
        // Registers the pull gestures and asks for the first comment page, pageIndex 0.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        mPresenter.getCommentList(pageIndex, pageSize, bean_id);
        // Showing the keyboard marks the comment dialog active. Hiding it marks the dialog
        // inactive and dismisses it, so closing the keyboard also closes the dialog.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                if (commentDialogFragment != null)
                    commentDialogFragment.setActive(true);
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

    @SuppressLint("SetTextI18n")
    private void showDetails(NewsDatailsInfo details) {
        if (details != null) {
            // The bean field is set here for later use by the play button, the share code and
            // onDestroy. A type from the server overrides the intent's type, and a non-numeric one
            // is ignored, which keeps the earlier value.
            bean = details.getData();
            try {
                if (!TextUtils.isEmpty(bean.type)) {
                    type = Integer.parseInt(bean.type);
                }
            } catch (Exception e) {

            }
            // This local bean is the same object as the field. The click lambdas below capture it.
            NewsDatailsInfo.DataBean bean = details.getData();
            Log.i("showDetails", "showDetails: " + bean.hasCollect);
            // The play button appears only for items with audio that are not already playing from
            // the intent.
            if (bean.isVoice() && !audioPlay) {
                image_play.setVisibility(View.VISIBLE);
                view_a.setVisibility(View.GONE);
            }
            String vr = getIntent().getStringExtra("vr");
            // Any value of the "vr" extra shows the bottom bar with address and phone. The
            // panorama label needs isVr to be "1".
            if (vr != null) {
                ll_bottom.setVisibility(View.VISIBLE);
                if ("1".equals(bean.isVr)) {
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText("720°全景：" + bean.title);
                } else {
                    tv_content.setVisibility(View.GONE);
                }
                tv_news_location.setText("位置：" + bean.address);
                tv_news_phone.setText("电话：" + bean.tel);
            }
            // Counts above 10000 are shown in units of 10000, cut down to a whole number: 25600
            // shows as "2万阅读量", while exactly 10000 shows as "10000阅读量". A count of 0 hides the
            // label.
            if (bean.pageView != 0) {
                if (bean.pageView > 10000) {
                    pageViews.setText(bean.pageView / 10000 + "万阅读量");
                } else {
                    pageViews.setText(bean.pageView + "阅读量");
                }
            } else {
                pageViews.setVisibility(View.GONE);
            }
            videoPlayer.setType(type);
            videoPlayer.setMediaId(bean.id);
            Log.i("bean", "showDetails: " + bean.getItemType());
            // Item type 4 is laid out as video and its header leaves out the publish time. The
            // cover is videoCoverUrl, or imgCoverUrl with a default placeholder when that is null.
            // setUp is skipped while the player is playing, so a refresh does not restart
            // playback.
            if (bean.getItemType() == 4) {
                line_play.setVisibility(View.VISIBLE);
                if (!videoPlayer.isPlaying) {
                    if (bean.videoCoverUrl == null) {
                        ImageLoader.loadCoverImage(bean.imgCoverUrl, R.mipmap.default_avatar, videoPlayer.thumbImageView);
                    } else {
                        ImageLoader.load(bean.videoCoverUrl, videoPlayer.thumbImageView);
                    }
                    videoPlayer.setUp(bean.videoUrl, "", 0);
                }
                Contents = getStartContents(bean.title, "", "", "") + bean.content;
            } else {
                Contents = getStartContents(bean.title, "发布时间：" + Timeformat.formattingTime(bean.createTime), "", "") + bean.content;
            }
            // The page is loaded from a string with an empty base URL and the HTML_C prefix.
            mWebview.loadDataWithBaseURL("", HTML_C + Contents, "text/html", "UTF-8", null);
            // 点击图片事件
            mWebview.imageClick((imageUrls, position) -> startActivity(new Intent(NewsDetailsActivity.this, ShowBigImageActivity.class).putExtra("page", position).putStringArrayListExtra("images", (ArrayList<String>) imageUrls)));
            /**
             * 跳转到vr页面
             */

            tv_content.setOnClickListener(v -> startActivity(new Intent(NewsDetailsActivity.this, VrWebViewActivity.class).putExtra("vrUrl", bean.vrUrl).putExtra("browseVolume", bean.browseVolume)));
            /**
             * 导航
             */
            tv_news_location.setOnClickListener(v -> {
                // A null or non-numeric latitude or longitude opens no map picker.
                try {
                    new ChooseMapDialog(NewsDetailsActivity.this).showChooseMapDialog(Double.parseDouble(bean.latitude), Double.parseDouble(bean.longitude), bean.address);
                } catch (NumberFormatException | NullPointerException e) {
                    // no usable coordinates
                }
            });
            /**
             * 拨打电话
             */
            tv_news_phone.setOnClickListener(v -> AppUtils.callPhone(bean.tel, NewsDetailsActivity.this));
            Log.i("showDetails", "showDetails: " + bean.hasCollect);
            Log.i("showDetails", "showDetails: " + bean.isCollect);
            // The collect and like checkboxes copy the server's state every time a detail loads.
            if (bean.hasCollect()) {
                cb_shout.setChecked(true);
            } else {
                cb_shout.setChecked(false);
            }
            cb_praise.setChecked(bean.isLike());
        }
    }

    /**
     * Builds the header HTML: the title in bold at 20px, then a grey 12px line with source,
     * add_time between 12px side margins, and author floated right. Every caller here passes ""
     * for add_time and author, so only title and source show.
     */
    public static String getStartContents(String title, String source, String add_time, String author) {
        int margin = 12;
        int titleSize = 20;
        int timeSize = 12;
        String Contents = "<div style='color: #333;font-size:" + titleSize + "px'>"
                + "<font style='display: inline-block;'><b>" + title + "</b></font>"
                + "</div>" + "<p></p>" + "<div style='color: #aaa;font-size:" + timeSize + "px'>"
                + "<font style='display: inline-block;'>" + source + "</font>"
                + "<font style='display: inline-block;margin-left: " + margin + "px;margin-right: " + margin + "px;'>"
                + add_time + "</font>"
                + "<font style='float: right;'>" + author + "</font>"
                + "</div>" + "<p></p>";
        return Contents;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example to leave full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onArticleDetail(MediaEvent mediaEvent) {
        // Only the first entry of the data list is shown.
        MediaEvent.DataBean dataBean = mediaEvent.getData().get(0);
        String Contents = getStartContents(dataBean.title, "发布时间：" + Timeformat.formattingTime(dataBean.createTime), "", "") + dataBean.content;
        // clickNumber arrives as text. An empty or non-numeric value hides the label, and numbers
        // are formatted as in showDetails.
        if (!TextUtils.isEmpty(dataBean.clickNumber)) {
            try {
                int i = Integer.parseInt(dataBean.clickNumber);
                if (i > 10000) {
                    pageViews.setText(i / 10000 + "万阅读量");
                } else {
                    pageViews.setText(i + "阅读量");
                }
            } catch (Exception e) {
                pageViews.setVisibility(View.GONE);
            }
        } else {
            pageViews.setVisibility(View.GONE);
        }
        mWebview.loadDataWithBaseURL("", HTML_C + Contents, "text/html", "UTF-8", null);

        // 点击图片事件
        mWebview.imageClick((imageUrls, position) -> startActivity(new Intent(NewsDetailsActivity.this, ShowBigImageActivity.class).putExtra("page", position).putStringArrayListExtra("images", (ArrayList<String>) imageUrls)));
    }

    @Override
    public void onWeaponryDetail(NewsDatailsInfo mediaEvent) {
    }

    @Override
    public void onCommentDetail() {
        // Called after a comment is posted. It reloads the first comment page as a refresh, so the
        // new comment shows up.
        pageIndex = 0;
        isLoadMore = false;
        mPresenter.getCommentList(pageIndex, pageSize, bean_id);
    }

    @Override
    public void onCommentList(List<CommpentEvent.DataBean> data) {
        stopRefresh();
        // Load more appends, and a null or empty page adds nothing. With pageSize 20, a page of 20
        // turns load more on and a page of 7 turns it off. A null reply leaves the flag as it was.
        if (isLoadMore) {
            if (data != null && data.size() != 0)
                dataBeans.addAll(data);
        } else {
            // This swaps out the list object the adapter was built with. A null page becomes an
            // empty list.
            dataBeans = data != null ? data : new ArrayList<>();
        }
        if (data != null) {
            if (data.size() == pageSize)
                refreshLayout.setEnableLoadMore(true);
            else
                refreshLayout.setEnableLoadMore(false);
        }
        // Hands the current list to the adapter, which covers both an appended list and a replaced
        // one.
        commentAdapter.setNewData(dataBeans);
    }

    @Override
    public void onCommentListError() {
        stopRefresh();
        if (isLoadMore) {
            // Undoes the increment from Refresh, so the next load more asks for the same page
            // again.
            pageIndex -= 1;
        }
    }

    @Override
    public void doLikeOrDelete(boolean b) {
        // b is the request's result. On success the row's like flag and count change in place and
        // only that row redraws, with no reload: a liked row with "5" becomes unliked with "4".
        if (b && likePosition != -1) {
            CommpentEvent.DataBean dataBean = dataBeans.get(likePosition);
            if ("1".equals(dataBean.getIslike())) {
                dataBean.setIslike("0");
                // A null like count is treated as 0.
                String likeNumber = dataBean.getLikeNumber();
                dataBean.setLikeNumber(likeNumber == null ? "0" : Integer.parseInt(likeNumber) - 1 + "");
            } else {
                dataBean.setIslike("1");
                if (dataBean.getLikeNumber() == null) dataBean.setLikeNumber("0");
                dataBean.setLikeNumber(Integer.parseInt(dataBean.getLikeNumber()) + 1 + "");
            }
            commentAdapter.notifyItemChanged(likePosition);
        }
        likePosition = -1;
    }

    private NewsDatailsInfo.DataBean bean;

    @Override
    public void onNewsDetails(NewsDatailsInfo newsDetails) {
        // The type is parsed without a guard here. showDetails then parses it again inside a try.
        targthId = newsDetails.getData().id;
        if (!TextUtils.isEmpty(newsDetails.getData().type)) {
            type = Integer.parseInt(newsDetails.getData().type);
        }
        Log.i("NewsDatailsInfo", "onNewsDetails: " + newsDetails.getData());
        showDetails(newsDetails);
    }

    @Override
    public void onSharePlayerDetail(UserShareEvent.DataBean data) {
    }

    @Override
    public void shareInviteRegister(UserShareEvent.DataBean data) {
        // Shares only after a share item has been picked, since share_position starts at -1 and
        // OnItemShareTypeClick sets it.
        if (share_position != -1) {
            ShareService.sharePup(this, data.getTitle(), share_position, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }
    }

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        if (share_position != -1) {
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(this, data.getTitle(), share_position, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRedTableDetails(ReTableDetails shareInfoEvent) {
        // Handles the type 35 detail with its own fields in place of showDetails, so bean stays
        // null on this path. It also replaces the image_play and view_a listeners from initView,
        // so audio plays this data's title and URL.
        stopRefresh();
        ReTableDetails.DataBean data = shareInfoEvent.getData();
        targthId = data.getId();
        if (!TextUtils.isEmpty(data.type)) {
            type = Integer.parseInt(data.type);
        }
        if (data.isVoice() && audioPlay == false) {
            image_play.setVisibility(View.VISIBLE);
        }
        if (data.hasCollect()) {
            cb_shout.setChecked(true);
        } else {
            cb_shout.setChecked(false);
        }
        cb_praise.setChecked(data.isLike());
        String Contents = getStartContents(data.getTitle(), "", "", "") + data.content;
        // Page views use the same rule as showDetails: 0 hides the label, and above 10000 the
        // count is shown in units of 10000.
        if (data.getPageView() == 0) {
            pageViews.setVisibility(View.GONE);
        } else if (data.getPageView() > 10000) {
            pageViews.setText(data.getPageView() / 10000 + "万阅读量");
        } else {
            pageViews.setText(data.getPageView() + "阅读量");
        }
        mWebview.loadDataWithBaseURL("", HTML_C + Contents, "text/html", "UTF-8", null);
        videoPlayer.setType(type);
        videoPlayer.setMediaId(data.getId());
        // The player is set up only when there is a video URL and nothing is playing.
        if (data.getVideoUrl() != null && !videoPlayer.isPlaying) {
            line_play.setVisibility(View.VISIBLE);
            ImageLoader.load(data.getCoverUrl(), videoPlayer.thumbImageView);
            videoPlayer.setUp(data.getVideoUrl(), "", 0);
        }

        // 点击图片事件
        mWebview.imageClick((imageUrls, position) -> startActivity(new Intent(NewsDetailsActivity.this, ShowBigImageActivity.class).putExtra("page", position).putStringArrayListExtra("images", (ArrayList<String>) imageUrls)));
        image_play.setOnClickListener(view -> {
            MessageEvnt evnt = AudioProxy.getSingleton().<MessageEvnt>postEvent("audioPlay");
            evnt.title = data.getTitle();
            evnt.audioPath = data.voiceUrl;
            evnt.audioTag = NewsDetailsActivity.class.getName();
            EventBus.getDefault().post(evnt);
            image_play.setVisibility(View.GONE);
            view_a.setVisibility(View.VISIBLE);
        });
        view_a.setOnClickListener(view -> {
            EventBus.getDefault().post(AudioProxy.getSingleton().postEvent("pause"));
            image_play.setVisibility(View.VISIBLE);
        });
    }


    @Override
    public String getCommentText() {
        // Always returns an empty string.
        return "";
    }

    @Override
    public void setCommentText(String commentTextTemp) {
        Log.i("", "setCommentText: " + commentTextTemp);
        // No request is sent without an item id or with empty text.
        if (bean_id == null) return;
        if (!TextUtils.isEmpty(commentTextTemp)) {
            mPresenter.addCommentDetail(bean_id, type + "", commentTextTemp);
        }
    }

    /**
     * Set by Refresh. onCommentList reads it to append or replace rows, and onCommentListError
     * reads it to roll the page back.
     */
    private boolean isLoadMore;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Kept so stopRefresh can finish this gesture when the reply comes.
        loadMore = refreshLayout;
        Refresh(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh = refreshLayout;
        Refresh(false);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onDestroy() {
        // Reports the read record before teardown, with an empty id if no detail loaded. Playback
        // progress is posted only when the player has a nonzero duration, and consume is added
        // only if bean was loaded.
        mPresenter.readRecordUpdate(targthId, type);
        EventBus.getDefault().unregister(this);
        if (videoPlayer.duration_time != 0) {
            CurrEvent currEvent = new CurrEvent();
            currEvent.type = 1;
            currEvent.id = bean_id;
            currEvent.progress = videoPlayer.currProgress;
            currEvent.duration = videoPlayer.duration_time;
            if (bean != null) {
                currEvent.consume = bean.consume;
            }
            EventBus.getDefault().post(currEvent);
        }
        super.onDestroy();
        // Removes all WebView cookies through the process-wide CookieManager. The HtmlView is then
        // detached, cleared and destroyed. mWebview is null afterward, so nothing may use it
        // later.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        mWebview.setWebChromeClient(null);
        mWebview.setWebViewClient(null);
        mWebview.getSettings().setJavaScriptEnabled(false);
        mWebview.clearCache(true);
        webLayout.removeView(mWebview);
        mWebview.loadDataWithBaseURL(null, "", "", "", null);
        mWebview.clearHistory();
        mWebview.removeAllViews();
        mWebview.destroy();
        mWebview.listImgSrc = null;
        mWebview = null;

    }

    public void Refresh(boolean isLoadMore) {
        // Refresh reloads the detail for the current type and the first comment page. Load more
        // asks only for the next comment page. Type 35 has no branch here, so a refresh of that
        // page reloads only its comments.
        this.isLoadMore = isLoadMore;
        if (isLoadMore) {
            pageIndex += 1;
        } else {
            pageIndex = 0;
            if (type == 2 || type == 3 || type == 18 || type == 16 || type == 19) {
                mPresenter.articleDetail(bean_id);
            }
            if (type == 17) {
                mPresenter.militaryColletion(bean_id);
            }
            if (type == 23) {
                mPresenter.pavilion(bean_id);
            }

            if (type == 10) {
                mPresenter.weaponryDetail(bean_id);
            }
            if (type == 14) {
                mPresenter.getMilitaryTheoryDetail(bean_id);
            }
            if (type == 33) {
                mPresenter.literatureDetail(bean_id);
            }
            if (type == 34) {
                mPresenter.defenseDetail(bean_id);
            }
        }
        mPresenter.getCommentList(pageIndex, pageSize, bean_id);
    }

    public void stopRefresh() {
        // Both layouts are finished whichever gesture started the request.
        if (loadMore != null) {
            loadMore.finishLoadMore(true);
        }
        if (refresh != null) {
            refresh.finishRefresh(true);
        }
    }


    @Override
    public void onLike(String id, int position) {
        // Remembers the row for doLikeOrDelete and likes the comment under type 13.
        likePosition = position;
        mPresenter.doLikeOrDelete(id, 13);
    }

    private int share_position = -1;

    @Override
    public void OnItemShareTypeClickBack(int position) {

    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // Stored for onShare and shareInviteRegister, which need it to know which share target to
        // use.
        share_position = position;
        // Position 4 collects the item (after a login check) instead of sharing. The same bean_id
        // is passed whether or not bean is loaded. Every other position asks the presenter for
        // share data.
        if (position == 4) { //为收藏的选项
            if (isLogin()) {
                mPresenter.doCollectOrDelete(type + "", bean == null ? bean_id : bean_id, AccountUtil.getUserID());
            } else {
                toLogin();
            }
        } else {
            mPresenter.shareDetail(bean_id, type, position);
        }
    }
}
