/*
 * Shows the detail page of one national-defense item and the comments under it. On start it reads
 * id and type from the launching Intent and posts a detail request. From the response it picks one
 * of three layouts: an inline video player, an audio play button, or plain text. It also fills in
 * the title, time, HTML body, view count, collect and like state, and an optional ad card. The
 * comment list is loaded page by page: loadData3 fetches page 1, and loadData4 fetches later
 * pages, driven by the shared page and isLoading fields. Pause, resume and release of the video
 * follow the activity lifecycle and go to whichever player, inline or full-window, is current.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.makeramen.roundedimageview.RoundedImageView;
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

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;

/**
 * 国防教育视频播放详情
 */
public class DefenseDetailActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener, ShareMenu.OnitemShareType {

    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Inline video player, made visible only for video items. While it is in fullscreen,
     * getCurPlay returns its full-window player instead.
     */
    @BindView(R.id.video_natural_item)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.menu_item)
    ImageView menu_item;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.pageViews)
    TextView pageViews;
    @BindView(R.id.cb_praise)
    CheckBox cb_praise;
    @BindView(R.id.cb_shouc)
    CheckBox cb_shouc;
    @BindView(R.id.ib_pinlun)
    ImageButton ib_pinlun;
    /**
     * Audio toggle button, made visible only when the detail is not a video and has a non-empty
     * audioUrl.
     */
    @BindView(R.id.image_play)
    ImageView image_play;
    /**
     * Shows the item body, which is passed through HtmlFormat.getNewContent and loaded as HTML
     * text.
     */
    @BindView(R.id.web)
    CustomWebView web;
    /**
     * Header of the comment section; scrollByDistance measures this view's position on screen to
     * find how far to scroll.
     */
    @BindView(R.id.tv_pl)
    TextView tv_pl;
    @BindView(R.id.comment_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rb_share)
    RadioButton rb_share;
    @BindView(R.id.videoPlayer2)
    RoundedImageView videoPlayer2;
    @BindView(R.id.tv_news_title)
    TextView tv_news_title;
    @BindView(R.id.bot_time)
    TextView bot_time;
    /**
     * Ad card. loadData shows it when the adver object has more than two keys, and the finbot
     * click hides it.
     */
    @BindView(R.id.item2)
    ConstraintLayout item2;

    /**
     * Created only in initVideo, so it stays null for audio and text items. That is why the back,
     * lock, destroy and quit-fullscreen paths check it for null first.
     */
    private OrientationUtils orientationUtils;
    /**
     * True between onPause and onResume.
     */
    private boolean isPause;
    /**
     * play, isCollect and isZan hold "0" or "1", and null is handled the same as "0". type is
     * turned into a number with Integer.valueOf when each request is built, so it must be a
     * numeric string; otherwise that builder throws NumberFormatException.
     */
    private String isCollect, isZan, title, play, music, type, id, adcon, coverurl, content, music_title;
    /**
     * Set by onPrepared. onDestroy releases the player only when this is true.
     */
    private boolean isPlay;
    /**
     * The comment row that was tapped last, read by position in onItemChildClick.
     */
    private BaseEntity entity;

    private DyPlAdapter mAdapter;
    private DyPlConverter mDataConverter;
    private LinearLayoutManager manager;
    private int page = 2;// next comment page; page 1 is loaded by loadData3
    private boolean isLoading = false;

    /**
     * adcon comes from the ad's adconnection field and is opened with ACTION_VIEW. Any exception
     * from parsing or from startActivity, such as no app handling the URI, is swallowed.
     */
    @OnClick(R.id.img_adver)
    void OnClickad(){
        if (!TextUtils.isEmpty(adcon)){
            try {
                Uri uriString = Uri.parse(adcon);
                Intent intent = new Intent(Intent.ACTION_VIEW, uriString);
                startActivity(intent);
            } catch (Exception e) {

            }
        }

    }

    @OnClick(R.id.finbot)
    void OnClickfin(){
        item2.setVisibility(View.GONE);
    }

    @OnClick(R.id.fin_bint)
    void OnClickFin() {
        finish();
    }

    /**
     * Toggles between playing and paused and posts an AudioProxy event on EventBus each time. When
     * play is null or "0", it sends "audioPlay" with music and music_title and sets play to "1";
     * the next click sends "pause" and sets it back to "0". loadData resets play to "0" whenever a
     * detail is loaded.
     */
    @OnClick(R.id.image_play)
    void OnClick() {
        if (play == null || play.equals("0")) {
            play = "1";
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


    @OnClick(R.id.ib_pinlun)
    void onClickLeaveMsg() {
        if (!isLogin()) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        } else {
            scrollByDistance();
        }
    }


    @OnClick(R.id.cb_shouc)
    void onClickLeavesc() {
        if (!isLogin()) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        } else {
            if (isCollect == null || isCollect.equals("0")) {
                loadData("收藏成功", id);
            } else {
                loadData("取消收藏", id);
            }
        }
    }

    @OnClick(R.id.cb_praise)
    void onClickLeavezan() {
        if (!isLogin()) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        } else {
            if (isZan == null || isZan.equals("0")) {
                loadData2("点赞成功", id);
            } else {
                loadData2("取消点赞", id);
            }
        }
    }

    @OnClick(R.id.ed2)
    void onClickLeaveMessage() {
        if (!isLogin()) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        } else {
            SendCommentDialog2.create(this).beginShow(type, id,title, new IDialogListener() {
                @Override
                public void onSure() {
                    loadData3();
                    page = 2;
                    isLoading = false;
                }
            });
        }
    }

    @OnClick(R.id.rb_share)
    @Optional
    void onClickShare(){
        ShareMenu.getInstance().showMenuBottom(this, rb_share, 1,this);
    }

    /**
     * Also anchors the share menu on rb_share, so the menu appears at the same place whichever
     * button was clicked.
     */
    @OnClick(R.id.rb_share2)
    @Optional
    void onClickShare2(){
        ShareMenu.getInstance().showMenuBottom(this, rb_share, 1,this);
    }
    @Override
    public Object setLayout() {
        return R.layout.video_info;
    }

    /**
     * id and type are read first because every request below sends them. initRecyclerView runs
     * before loadData3 so that the adapter and converter exist by the time the comment response
     * arrives.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        loadData();
        initRecyclerView();
        loadData3();
        // Pull-to-refresh reloads page 1 and resets paging, the same as after posting a comment.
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
                // isLoading stops a second load-more request for the same page while one is in
                // flight. The success and error callbacks clear it.
                if (!isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });

    }

    /**
     * The adapter starts on the converter's ENTITIES list, and child-view clicks inside rows come
     * back to onItemChildClick.
     */
    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new DyPlConverter();
        mAdapter = new DyPlAdapter(R.layout.comment_adapter, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void emptyLoadData() {

    }

    /**
     * Posts the item id with the login token and a loader. The success callback drives all of the
     * page's detail UI, and errors are ignored.
     */
    private void loadData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("id", id);
        com.alibaba.fastjson.JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/api/nationaldefense/getDynamicDetail")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject detail = JSON.parseObject(response)
                                    .getJSONObject("data")
                                    .getJSONObject("detail");
                            // adver stays null when the response has no "adver" object. Its size()
                            // then throws, the inner catch keeps adsize at 0, and the card is
                            // hidden.
                            JSONObject adver = null;
                            int adsize = 0;
                            try {
                                adver = JSON.parseObject(response)
                                        .getJSONObject("data")
                                        .getJSONObject("adver");

                                adsize = adver.size();
                            } catch (Exception e) {

                            }
                            // The card is shown only when adver has more than two keys. For
                            // example, with five keys bot_time reads " pacename·begintime" and the
                            // image is loaded from sourcematerial.
                            if (adsize > 2) {
                                item2.setVisibility(View.VISIBLE);
                                bot_time.setText(" " + adver.getString("pacename") + "·" + adver.getString("begintime"));
                                loadImg(adver.getString("sourcematerial"), videoPlayer2, R.mipmap.placeholder_image);
                                tv_news_title.setText(adver.getString("advertisementname"));
                                adcon = adver.getString("adconnection");
                            } else {

                                item2.setVisibility(View.GONE);
                            }
                            // Read before the size check, so the cover used for sharing is set
                            // even when detail is empty.
                            coverurl = detail.getString("coverImg");
                            // An empty "detail" object leaves title, play, isCollect and isZan
                            // null. The play, collect and like buttons then take them as "0", as
                            // before the detail has loaded.
                            if (detail.size() > 0) {
                                title = detail.getString("title");
                                play = "0";
                                try {
                                    // A missing isVedio makes equals throw; the catch at the end
                                    // of this block then hides the player.
                                    if (detail.getString("isVedio").equals("1")){
                                        // video item
                                        detailPlayer.setVisibility(View.VISIBLE);
                                        initVideo(detail.getString("videoUrl"),detail.getString("coverImg"));
                                        image_play.setVisibility(View.GONE);
                                    }else  if (TextUtils.isEmpty(detail.getString("audioUrl"))){
                                        // plain text item
                                        detailPlayer.setVisibility(View.GONE);
                                        image_play.setVisibility(View.GONE);
                                        music_title = detail.getString("title");
                                    }else {
                                        // audio item
                                        detailPlayer.setVisibility(View.GONE);
                                        image_play.setVisibility(View.VISIBLE);
                                        music = detail.getString("audioUrl");
                                        music_title = detail.getString("title");
                                    }


                                } catch (Exception e) {
                                    detailPlayer.setVisibility(View.GONE);
                                }
                                tv_title.setText(detail.getString("title"));
                                // The author name is put before the time when present. For
                                // example, name "A" and createTime "T" give "A T", and without a
                                // name only "T" is shown.
                                if (TextUtils.isEmpty(detail.getString("name"))) {
                                    tv_time.setText(detail.getString("createTime"));
                                } else {
                                    tv_time.setText(detail.getString("name") + " " + detail.getString("createTime"));
                                }
                                try {
                                    // An empty body stores "" and loads nothing into the web view.
                                    // The stored text is later used for the share summary.
                                    if (TextUtils.isEmpty(detail.getString("content"))){
                                        content = "";
                                    }else {
                                        content = detail.getString("content");
                                        web.loadDataWithBaseURL(null, HtmlFormat.getNewContent(detail.getString("content")), "text/html", "utf-8", null);
                                    }

                                } catch (Exception e) {

                                }

                                pageViews.setText(detail.getString("readingVolume") + " 浏览量");
                                // If isCollect is missing, equals throws and the outer catch skips
                                // the rest of the block, so isZan and the like box are left unset.
                                isCollect = detail.getString("isCollect");
                                if (isCollect.equals("0")) {
                                    cb_shouc.setChecked(false);
                                } else {
                                    cb_shouc.setChecked(true);
                                }
                                isZan = detail.getString("isLike");
                                if(isZan.equals("0")){
                                    cb_praise.setChecked(false);
                                }else{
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
     * Sets up the inline player for one video, with a center-cropped thumbnail loaded from the
     * cover image.
     */
    private void initVideo(String url, String videoImg) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImg(videoImg, imageView);
        resolveNormalVideoUI();

        orientationUtils = new OrientationUtils(this, detailPlayer);
        // rotation stays off until the video is prepared
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are on, auto-rotation is off, fullscreen can be locked, the seek ratio is
        // 1 and playback is not cached. mGSYSampleCallBack receives the player's events.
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
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // While the screen is locked, orientation following is off; unlocking
                            // turns it back on.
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

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates the screen first, then opens the full-window player.
                orientationUtils.resolveByClick();

                detailPlayer.startWindowFullscreen(DefenseDetailActivity.this, true, true);
            }
        });

    }


    /**
     * Hides the title and back button of the inline player.
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Returns the screen to portrait first. If a full-window player was open, backFromWindowFull
     * closes it and back stops there; otherwise the activity goes back as normal.
     */
    @Override
    public void onBackPressed() {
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
        // getCurPlay pauses the full-window player when one exists, otherwise the inline one.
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
        // Releases the player only if a video was prepared.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * objects[0] and objects[1] are logged as the title and the current URL.
     */
    private GSYSampleCallBack mGSYSampleCallBack = new GSYSampleCallBack() {
        @Override
        public void onPrepared(String url, Object... objects) {
            Debuger.printfError("***** onPrepared **** " + objects[0]);
            Debuger.printfError("***** onPrepared **** " + objects[1]);
            super.onPrepared(url, objects);
            // Rotation is turned on only now that the video is prepared, which matches the
            // setEnable(false) in initVideo.
            orientationUtils.setEnable(true);
            isPlay = true;
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
            Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//current url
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
            Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//current url
            // Leaving fullscreen also returns the screen to portrait.
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
        }
    };

    /**
     * The full-window player takes priority while it exists, so lifecycle calls reach whichever
     * player is on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    /**
     * Scrolls the page so the comment section comes into view.
     */
    public void scrollByDistance() {
        // post defers the measurement until after layout, so tv_pl has its final position and
        // height.
        tv_pl.post(() -> {
            int[] location = new int[2];
            tv_pl.getLocationOnScreen(location);
            int x = location[0];
            // Example: tv_pl at screen y 1800 with height 40 and dip2px(40) giving 120 results in
            // y = 1800 - 240 = 1560.
            int y = location[1] - DisplayUtils.dip2px(this,tv_pl.getHeight())*2;

            scroll.fling(y);

            //调用smoothScrollBy(0,y)传的是需要平滑滚动的距离。
            //smoothScrollTo(0,y)传的是滚动到指定位置的坐标，这里就以屏幕左上角为基准。
            scroll.smoothScrollBy(0, y);
        });
    }

    /**
     * Toggles the collect state of this item.
     */
    private void loadData(String title, String id) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("serviceId", id);
        map.put("type", Integer.valueOf(type));
        com.alibaba.fastjson.JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/homepage/collect")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only the exact string 收藏成功 sets the item as collected; any other title
                        // clears it.
                        if (title.equals("收藏成功")) {
                            ToastUtils.showText(DefenseDetailActivity.this, title);
                            cb_shouc.setChecked(true);
                            isCollect = "1";
                        } else {
                            ToastUtils.showText(DefenseDetailActivity.this, title);
                            isCollect = "0";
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
     * Toggles the like state of this item.
     */
    private void loadData2(String title, String id) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("serviceId", id);
        map.put("type", Integer.valueOf(type));
        com.alibaba.fastjson.JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/homepage/like")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (title.equals("点赞成功")) {
                            cb_praise.setChecked(true);
                            isZan = "1";
                        } else {
                            isZan = "0";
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


    /**
     * Loads the first page of comments.
     */
    private void loadData3() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        map.put("serviceId", id);
        map.put("type", Integer.valueOf(type));
        String mUrl = "/xxgf-api/homepage/getTopCommentlist";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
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


    /**
     * Asks for the given page with 10 rows. Unlike loadData3, the converter is not cleared before
     * convert.
     */
    private void loadData4(int pages) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", pages);
        map.put("pageSize", 10);
        map.put("serviceId", id);
        map.put("type", Integer.valueOf(type));
        String mUrl = "/xxgf-api/homepage/getTopCommentlist";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishLoadMore();
                        JSONArray array = JSON.parseObject(response)
                                .getJSONArray("rows");
                        // page moves on only when the response has a "rows" array. For example,
                        // page 2 with rows makes page 3; without rows page stays 2 and the next
                        // load-more asks for 2 again. isLoading is cleared in every branch so
                        // load-more can fire again.
                        if (array != null) {
                            isLoading = false;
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
        // If the position is out of range, the exception is swallowed and entity keeps the
        // previously tapped row.
        try {
            entity = mAdapter.getData().get(position);
        } catch (Exception e) {

        }
        // Only the like button inside a comment row is handled; other child clicks do nothing.
        switch (view.getId()) {
            case R.id.rb_praise:
                loadData2(entity, position, entity.getField("id"));

                break;
            default:
                break;
        }
    }

    /**
     * Like toggle for one comment, sent with type fixed at 0 and the comment's own id as
     * serviceId.
     */
    private void loadData2(BaseEntity entity, int position, String id) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("serviceId", id);
        map.put("type", 0);
        com.alibaba.fastjson.JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/homepage/like")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // On success isLike swaps between paired values, "0" with "2" and "1" with
                        // "3", and that row is redrawn. Any other value is left as is and not
                        // redrawn.
                        if (entity.getField("isLike").equals("0")) {
                            entity.setField("isLike", "2");
                            mAdapter.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("2")) {
                            entity.setField("isLike", "0");
                            mAdapter.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("1")) {
                            entity.setField("isLike", "3");
                            mAdapter.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("3")) {
                            entity.setField("isLike", "1");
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
     * Shares the title, a link built from id, the cover, and the body's plain text taken out with
     * Jsoup. position is the share target picked in the menu.
     */
    @Override
    public void OnItemShareTypeClick(int position) {
        // content is null until the detail has loaded. Sharing before that uses an empty text.
        ShareService.sharePup(this, title, position, "http://web.example/share#/newDetail?id="+ id +"&type=14", coverurl, Jsoup.parse(content == null ? "" : content).text());
        // The share is reported to the server only when a login token exists.
        if (!TextUtils.isEmpty(AccountUtil.getToken())){
            loadshare();
        }
        
    }
    /**
     * Posts the item id as videoid; the response and errors are ignored.
     */
    private void loadshare() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/videoHot/shareVideo";
        map.put("videoid", id);
        JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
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
