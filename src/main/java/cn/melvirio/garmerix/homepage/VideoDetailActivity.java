/*
 * Shows one article from the id and type extras of the launching Intent: a player or audio title,
 * an HTML body, the author's follow state, collect and like toggles, and a paged comment list.
 * onBindView reads those extras and then calls loadData to fill the header views, loadData3 to
 * load comment page 1, and loadData4 on load-more to request later pages. The load-more path is
 * guarded by isLoading and numbered by page. The click handlers check login, send a request, and
 * on success flip the string flags isCollect, isZan or type2 together with their check boxes, so
 * those flags depend on loadData having run. The GSY player is built in initVideo, and the
 * lifecycle hooks pause, resume and release whichever player, inline or fullscreen, is current.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.EmptyActivity;
import cn.melvirio.garmerix.action.dialog.IDialogListener;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.utils.HtmlFormat;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.RestClientBuilder;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;
import cn.melvirio.garmerix.widget.DisplayUtils;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;

//国防视频详情
public class VideoDetailActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener, ShareMenu.OnitemShareType
{


    /**
     * Inline video player; getCurPlay falls back to it when no fullscreen window player exists, so
     * the lifecycle hooks always reach it.
     */
    @BindView(R.id.video_natural_item)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.image_play)
    ImageView image_play;
    @BindView(R.id.head_image)
    CircleImageView head_image;
    @BindView(R.id.web)
    CustomWebView web;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_name)
    TextView iv_name;
    @BindView(R.id.pageViews)
    TextView pageViews;
    @BindView(R.id.comment_recycle)
    RecyclerView mRecyclerView;

    /**
     * Created only in initVideo, so it stays null for audio or text articles; every use outside
     * the player callbacks checks for null first.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set true in onPrepared once playback has actually started; onDestroy releases the player
     * only when this is true.
     */
    private boolean isPlay;
    private boolean isPause;

    private LinearLayoutManager manager;
    private DyPlAdapter mAdapter;
    private DyPlConverter mDataConverter;
    /**
     * Next comment page for load-more. loadData3 always fetches pageNum 1, so after a refresh the
     * next load-more asks for 2, and each load-more success that returns rows raises it by one.
     */
    private int page = 2;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.menu_item)
    ImageView menu_item;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_top)
    TextView tv_top;  //播放标题
    @BindView(R.id.cb_follow)
    CheckBox cb_follow;   //关注
    @BindView(R.id.cb_shouc)
    CheckBox cb_shouc;   // 收藏
    @BindView(R.id.cb_praise)
    CheckBox cb_praise;   //点赞
    @BindView(R.id.ib_pinlun)
    ImageButton ib_pinlun;
    @BindView(R.id.rb_share)
    RadioButton rb_share;
    @BindView(R.id.tv_pl)
    TextView tv_pl;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Guard for load-more. It is set before loadData4 runs and cleared in its success and error callbacks.
     */
    private boolean isLoading = false;
    /**
     * Article id from the Intent; it is sent as id or serviceId to every request and is used in
     * the share link.
     */
    private String id;
    /**
     * Audio toggle state as the string "0" or "1"; loadData sets it to "0", and OnClick flips it
     * to pick between the play and pause events.
     */
    private String play;
    /**
     * Set only in loadData's audio branch, from audioUrl, and sent as audioPath in the EventBus
     * messages.
     */
    private String music;
    /**
     * Like state of the article as the server string from isLike; "0" means not liked, and
     * loadData2 writes "1" or "0" after each toggle.
     */
    private String isZan;
    /**
     * Collect state as the server string from isCollect; "0" selects the collect request and
     * anything else selects the cancel request.
     */
    private String isCollect;
    /**
     * Type extra from the Intent; every request that parses it with Integer.parseInt needs it to
     * be a numeric string, or that call throws.
     */
    private String type;
    private String music_title;
    /**
     * Follow state from isAttention; loadBan2 reads it to choose the new label, so it must be set
     * by loadData before a follow tap succeeds.
     */
    private String type2;
    /**
     * Id of the followed publisher, taken from the detail response and sent by loadBan2.
     */
    private String nationaldefenseId;
    /**
     * Comment row last picked in onItemChildClick; loadData2's comment variant takes it as a
     * parameter.
     */
    private BaseEntity entity;
    private String title, coverurl;
    /**
     * Raw HTML body; OnItemShareTypeClick strips it to plain text with Jsoup for the share
     * description, treating null as empty.
     */
    private String content;

    @OnClick(R.id.back_home_text)
    void OnClickFin() {
        finish();
    }

    /**
     * Follow toggle: a logged-in user sends the follow request, and anyone else is sent to
     * RegisterActivity.
     */
    @OnClick(R.id.cb_follow)
    void OnClickfo() {
        if (isLogin()) {
        loadBan2();
        }else {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        }
    }

    //标题的播放
    @OnClick(R.id.rl_text)
    void OnClick() {
        // play stays null until the detail response arrives, so taps before that are ignored.
        if (play == null) {
            return;
        }
        if (play.equals("0")) {
            play = "1";
            // AudioProxy's singleton builds the event, then the title and audio path are filled in
            // before it is posted on the default EventBus.
            MessageEvnt evnt = AudioProxy.getSingleton().postEvent("audioPlay");
            evnt.title = music_title;
            evnt.audioPath = music;
            EventBus.getDefault().post(evnt);
        } else {
            play = "0";
            MessageEvnt evnt = AudioProxy.getSingleton().postEvent("pause");
            evnt.title = music_title;
            evnt.audioPath = music;
            EventBus.getDefault().post(evnt);
        }
    }

    /**
     * Comment shortcut: a logged-in user is scrolled to the comment header, and anyone else goes
     * to registration.
     */
    @OnClick(R.id.comment_comment)
    void onClickLeaveMsg() {
        if (!isLogin()) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        }else {
            scrollByDistance();
        }
    }

    @OnClick(R.id.leave_collection)
    void onClickLeavesc() {
        if (!isLogin()) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        }else {
            // Until loadData has set isCollect, the tap does nothing.
            if (isCollect == null) {
                return;
            }
            // The label passed in is both the toast text and the key loadData uses to decide the
            // new checked state.
            if (isCollect.equals("0")) {
                loadData("收藏成功", id);
            } else {
                loadData("取消收藏", id);
            }
        }
    }

    @OnClick(R.id.leave_like)
    void onClickLeavezan() {
        if (!isLogin()) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        }else {
            // isZan comes from loadData's isLike field; "0" sends the like label and anything else
            // the unlike label to loadData2.
            if (isZan.equals("0")) {
                loadData2("点赞成功", id);
            } else {
                loadData2("取消点赞", id);
            }
        }
    }
    //弹窗评论
    @OnClick(R.id.tv)
    void onClickLeaveMessage() {
        if (!isLogin()) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        }else {
            // After the dialog reports onSure, page 1 of the comments is reloaded and load-more
            // paging restarts at page 2 with the guard cleared, just as a pull-to-refresh does.
            SendCommentDialog2.create(this)
                    .beginShow(type,id,title, new IDialogListener() {
                        @Override
                        public void onSure() {
                            loadData3();
                            page = 2;
                            isLoading = false;
                        }
                    });
        }


    }
    //底部的分享
    @OnClick(R.id.rb_share)
    @Optional
    void onClickShare() {
            // Opens the bottom share menu anchored on rb_share; the chosen platform comes back
            // through OnItemShareTypeClick.
            ShareMenu.getInstance().showMenuBottom(this, rb_share, 1,this);
    }
    @OnClick(R.id.title_item)
    @Optional
    void onClickShare2() {

        // The title-bar share entry reuses rb_share as the menu anchor, so both entries show the
        // same menu.
        ShareMenu.getInstance().showMenuBottom(this, rb_share, 1,this);
    }
//滚动到评论区
    public void scrollByDistance() {
        // Posted to tv_pl so its screen location and height are read after layout. Example: if
        // location[1] is 1000 and dip2px returns 40 for the view's height, y is 1000 - 2*40 = 920.
        tv_pl.post( () -> {
            int[] location = new int[2];
            tv_pl.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1] - 2 * DisplayUtils.dip2px(this, tv_pl.getHeight());
            // The fling is followed by a smoothScrollBy of the same y, so the header ends up near
            // the top of the scroll view.
            scroll.fling(y);
            scroll.smoothScrollBy(0, y);
        });
    }

    @Override
    public Object setLayout() {
        return R.layout.video_info2;
    }

    /**
     * id and type must be read before the first requests, because loadData sends id and loadData3
     * parses type.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        // The detail request and the comment page-1 request run independently; the comment list is
        // set up in between so that loadData3's callback has an adapter to fill.
        loadData();
        initRecyclerView();
        loadData3();
        // Pull-to-refresh reloads page 1 and resets paging. Because the request is asynchronous,
        // resetting page and isLoading after the call still happens before the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData3();
                page = 2;
                isLoading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // isLoading lets only one load-more request run at a time. The success callback of
                // loadData4 clears it on both of its branches, and the error callback clears it too.
                if (!isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new DyPlConverter();
        // The adapter is built on the converter's ENTITIES list, so the list the converter clears
        // and fills is the one the adapter shows.
        mAdapter = new DyPlAdapter(R.layout.comment_adapter, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Returns null here; the comment list is managed through mRecyclerView directly.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void emptyLoadData() {

    }

    /**
     * Fetches the article detail by id, then sets the follow, author, media, title, body,
     * view-count, collect and like views from the data object. Any exception inside the success
     * handler is swallowed, so views set before a failing field stay as set.
     */
    private void loadData() {
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("id", id);
        JSON.toJSONString(weakHashMap);
        RestClient.builder()
                .url("/xxgf-api/api/nationaldefense/getVideoDetail")
                .header(AccountUtil.getToken())
                .params(weakHashMap)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = JSON.parseObject(response);
                            JSONObject object2 = object.getJSONObject("data");
                            coverurl = object2.getString("coverImg");
                            nationaldefenseId = object2.getString("nationaldefenseId");
                            // An empty data object skips all view updates, but coverurl and
                            // nationaldefenseId are read before this check.
                            if (object2.size() > 0) {
                                type2 = object2.getString("isAttention");
                                // The follow check box gets both its selected state here and its
                                // checked state a few lines below, from the same isAttention
                                // value.
                                if (type2.equals("1")) {
                                    cb_follow.setSelected(true);
                                    cb_follow.setText("已关注");
                                } else {
                                    cb_follow.setSelected(false);
                                    cb_follow.setText("关注");
                                }
                                title=object2.getString("title");
                                loadImg(object2.getString("logoUrl"), head_image,R.mipmap.icon_head_image1);
                                iv_name.setText(object2.getString("name"));
                                if (object2.getString("isAttention").equals("0")) {
                                    cb_follow.setChecked(false);
                                } else {
                                    cb_follow.setChecked(true);
                                }
                                // play is reset to "0" here, so the title tap begins with a play
                                // event.
                                play = "0";
                                try {
                                    // A non-empty isVedio shows the inline player built from
                                    // vedioUrl and coverImg. Otherwise an audioUrl shows the audio
                                    // icon and stores the track, and with neither both media views
                                    // are hidden.
                                    if (!TextUtils.isEmpty(object2.getString("isVedio"))) {
                                        detailPlayer.setVisibility(View.VISIBLE);
                                        initVideo(object2.getString("vedioUrl"), object2.getString("coverImg"));
                                        image_play.setVisibility(View.GONE);
                                        music_title=object2.getString("title");
                                        tv_top.setText(music_title);
                                    } else {

                                        if (TextUtils.isEmpty(object2.getString("audioUrl"))) {
                                            detailPlayer.setVisibility(View.GONE);
                                            image_play.setVisibility(View.GONE);
                                            music_title=object2.getString("title");

                                        } else {
                                            detailPlayer.setVisibility(View.GONE);
                                            image_play.setVisibility(View.VISIBLE);
                                            music = object2.getString("audioUrl");
                                            music_title=object2.getString("title");
                                        }
                                    }
                                } catch (Exception e) {
                                    detailPlayer.setVisibility(View.GONE);
                                }
                                tv_title.setText(object2.getString("title"));
                                tv_time.setText(object2.getString("source") + " " + object2.getString("createTime"));
                                // With empty content the WebView is not loaded and content becomes
                                // "", which keeps the share description text defined.
                                try {
                                    if (TextUtils.isEmpty(object2.getString("content"))) {
                                        content = "";
                                    } else {
                                        content = object2.getString("content");
                                        web.loadDataWithBaseURL(null, HtmlFormat.getNewContent(object2.getString("content")), "text/html", "utf-8", null);
                                    }
                                } catch (Exception e) {
                                }
                                pageViews.setText(object2.getString("readingVolume") + " 浏览量");//浏览量
                                // Collect and like flags are kept as the server's strings; only
                                // "0" counts as off, and any other value checks the box.
                                isCollect = object2.getString("isCollect");
                                if (isCollect.equals("0")) {
                                    cb_shouc.setChecked(false);
                                } else {
                                    cb_shouc.setChecked(true);
                                }
                                isZan = object2.getString("isLike");
                                if (isZan.equals("0")) {
                                    cb_praise.setChecked(false);
                                } else {
                                    cb_praise.setChecked(true);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .post();

    }


    /**
     * Builds the inline GSY player: a center-cropped cover thumbnail, hidden title and back
     * button, and an orientation helper that stays disabled until onPrepared.
     */
    private void initVideo(String url, String videoImg) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImg(videoImg, imageView);

        //隐藏标题和返回键
        resolveNormalVideoUI();

        //设置旋转
        orientationUtils = new OrientationUtils(this, detailPlayer);

        //是否旋转
        orientationUtils.setEnable(false);

        // Automatic rotation and landscape lock are off, and cache-while-playing is off;
        // fullscreen is entered only through the fullscreen button below.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setThumbImageView(imageView)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(" ")
                .setVideoAllCallBack(mGSYSampleCallBack)
                .setLockClickListener(new LockClickListener() {
                    // Locking the player disables the orientation helper, and unlocking enables it
                    // again.
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(detailPlayer);

        //设置全屏按键功能
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            // The fullscreen button rotates through the orientation helper and then opens the
            // window fullscreen player; that player is what getCurPlay returns while it exists.
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
    }

    /**
     * Player callbacks: onPrepared enables rotation and marks playback as started, and
     * onQuitFullscreen returns the orientation to portrait.
     */
    private GSYSampleCallBack mGSYSampleCallBack = new GSYSampleCallBack() {
        @Override
        public void onPrepared(String url, Object... objects) {
            // Index 0 holds the title and index 1 the current player, per the notes beside these
            // lines.
            Debuger.printfError("***** onPrepared **** " + objects[0]);//title
            Debuger.printfError("***** onPrepared **** " + objects[1]);//当前全屏player
            super.onPrepared(url, objects);
            //开始播放了才能旋转和全屏
            orientationUtils.setEnable(true);
            // From this point onDestroy will release the player.
            isPlay = true;
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
            Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player

        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
            super.onClickStartError(url, objects);
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
            Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
            // Guarded because the helper exists only when initVideo ran.
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
        }
    };

    /**
     * Hides the player's own title and back button, since the page shows its own title bar.
     */
    private void resolveNormalVideoUI() {
        //隐藏title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Orientation goes back to portrait first; if GSYVideoManager then reports that it left
        // window fullscreen, the back press is consumed and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurPlay targets the fullscreen player when one exists, so a pause or resume reaches
        // the player that is showing.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs only after onPrepared, so a player that never started is not released here.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * 旋转屏幕
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Prefers the window fullscreen player attached to detailPlayer, and otherwise returns the
     * inline player.
     */
    private GSYVideoPlayer getCurPlay() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }
    /**
     * 收藏或取消收藏
     */
    private void loadData(String title, String id) {
        // Collect toggle request. The same endpoint serves both directions, and the title label
        // alone decides the local result: the collect label checks the box and sets isCollect to
        // "1", while any other label unchecks it and sets it to "0".
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("serviceId",id);
        // type must parse as an int; a missing or non-numeric extra throws before the request is
        // sent.
        weakHashMap.put("type",Integer.parseInt(type));
        JSON.toJSONString(weakHashMap);
        RestClient.builder()
                .url("/xxgf-api/homepage/collect")
                .header(AccountUtil.getToken())
                .params(weakHashMap)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (title.equals("收藏成功")){
                            ToastUtils.showText(VideoDetailActivity.this,title);
                            cb_shouc.setChecked(true);
                            isCollect="1";
                        }else {
                            ToastUtils.showText(VideoDetailActivity.this,title);
                           isCollect="0";
                            cb_shouc.setChecked(false);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .get();

    }

    /**
     * Like toggle for the article on the like endpoint, with the type parsed from the Intent
     * extra. On success the like label sets isZan "1" and checks the box, and any other label
     * resets both.
     */
    private void loadData2(String title, String id) {
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("serviceId",id);
        weakHashMap.put("type",Integer.parseInt(type));
        JSON.toJSONString(weakHashMap);
        RestClient.builder()
                .url("/xxgf-api/homepage/like")
                .header(AccountUtil.getToken())
                .params(weakHashMap)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (title.equals("点赞成功")){
                            cb_praise.setChecked(true);
                            isZan="1";
                        }else {
                            isZan="0";
                            cb_praise.setChecked(false);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .get();

    }


    //加载评论列表
    private void loadData3() {
        // Loads comment page 1 with ten rows. On success the converter is cleared first and then
        // refilled from the response, so a refresh replaces the list rather than adding to it.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("pageNum", 1);
        weakHashMap.put("pageSize", 10);
        weakHashMap.put("serviceId",id);
        weakHashMap.put("type",Integer.parseInt(type));
        String mUrl = "/xxgf-api/homepage/getTopCommentlist";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(weakHashMap)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh spinner stops on both success and error.
                        refreshLayout.finishRefresh();
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }

    //加载评论更多列表
    private void loadData4(int pages) {
        // Load-more request for pageNum pages with ten rows. Example: after page 1 is shown, page
        // is 2, so this asks for page 2, and on success page becomes 3.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("pageNum", pages);
        weakHashMap.put("pageSize", 10);
        weakHashMap.put("serviceId",id);
        weakHashMap.put("type",Integer.parseInt(type));
        String mUrl = "/xxgf-api/homepage/getTopCommentlist";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(weakHashMap)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishLoadMore();
                        // A response with no rows array leaves page unchanged, so the next
                        // load-more asks for the same page again.
                        JSONArray rows = JSON.parseObject(response).getJSONArray("rows");
                        if (rows != null) {
                            isLoading = false;
                            // The converter is not cleared here; its output for this response is
                            // handed to setNewData.
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishLoadMore();
                        isLoading = false;
                    }
                })
                .build()
                .get();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // If the lookup throws, entity keeps whatever it held from an earlier click.
        try {
            entity = mAdapter.getData().get(position);
        } catch (Exception e) {
        }
        switch (view.getId()) {
            case R.id.rb_praise:
                // Only the praise button inside a row is handled; it sends that comment's id to
                // the comment like request.
                loadData2(entity, position, entity.getField("id"));
                break;
        }
    }
    /**
     * Likes or unlikes one comment with type 0, then flips that row's isLike locally and redraws
     * only that position. The flip pairs are "0"↔"2" and "1"↔"3", for example "1" becomes "3" and
     * a second tap turns it back to "1".
     */
    private void loadData2(BaseEntity entity, int position, String id) {
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("serviceId",id);
        weakHashMap.put("type",0);
        JSON.toJSONString(weakHashMap);
        RestClient.builder()
                .url("/xxgf-api/homepage/like")
                .header(AccountUtil.getToken())
                .params(weakHashMap)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Any other isLike value leaves the row unchanged and not redrawn.
                        if (entity.getField("isLike").equals("0")) {
                            entity.setField("isLike","2");
                            mAdapter.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("2")) {
                            entity.setField("isLike","0");
                            mAdapter.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("1")) {
                            entity.setField("isLike","3");
                            mAdapter.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("3")) {
                            entity.setField("isLike","1");
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .get();

    }
    /**
     * Follow toggle for the publisher. The response body is not read; on success type2 flips and
     * the check box and label follow it.
     */
    private void loadBan2() {
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("nationaldefenseId", nationaldefenseId);
        JSON.toJSONString(weakHashMap);
        String mUrl = "/xxgf-api/api/nationaldefense/nationaldefenseAttention";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(weakHashMap)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // type2 "0" means not followed, so success moves it to "1" and shows the
                        // followed label, and any other value moves it back to "0".
                        if (type2.equals("0")) {
                            type2 = "1";
                            cb_follow.setChecked(true);
                            cb_follow.setText("已关注");
                        } else {
                            type2 = "0";
                            cb_follow.setChecked(false);
                            cb_follow.setText("关注");
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .post();
    }

    @Override
    public void OnItemShareTypeClick(int type) {
        // Shares the article title, a link built from id, the cover URL from the detail, and the
        // body's plain text through the chosen platform type.
        ShareService.sharePup(this,title,type,
                "http://web.videoshare.example/share#/nationalVideoDetail?id="+id,
                coverurl,Jsoup.parse(content == null ? "" : content).text());
        // The share is reported to the server only when a token exists, so guests can share
        // without that request.
        if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(AccountUtil.getToken())) {
            loadshare();
        }
    }

    private void loadshare()
    {
        // Reports a share of this video id; neither the success nor the error callback changes any
        // state.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        String url= "/xxgf-api/videoHot/shareVideo";
        weakHashMap.put("videoid",id);
        JSON.toJSONString(weakHashMap);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(weakHashMap)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .post();
    }
}
