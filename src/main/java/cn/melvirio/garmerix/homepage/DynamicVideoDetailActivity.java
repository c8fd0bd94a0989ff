/*
 * Shows one home-page item. On bind it starts three independent requests: the detail, the ad card
 * and the first comment page, and each callback fills only its own views and fields. The detail
 * reply sets isZan and isCollect; the like and collect taps pick a direction from those flags, and
 * toggle's callback rewrites the flags and check boxes. Comments page through the page and
 * isLoading fields: refresh and a sent comment reload page 1 and reset page to 2, while load-more
 * fetches page and advances it. Sharing reuses the title, coverurl and content kept from the
 * detail, and the player is paused and released with the activity lifecycle.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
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

import cn.melvirio.garmerix.action.EmptyActivity;
import cn.melvirio.garmerix.action.dialog.IDialogListener;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.utils.HtmlFormat;
import cn.melvirio.garmerix.webComments.config.key.UrlKeys;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;

/**
 * Detail of one home-page item (news, weapon, VR base, enlistment, veterans...), chosen by the
 * "id" and "type" extras: text or video, an ad card, like, collect, comments and share.
 */
public class DynamicVideoDetailActivity extends EmptyActivity implements ShareMenu.OnitemShareType {
    /**
     * Ad card. It is shown only after loadAd finds an ad, and hidden by its close tap, by an empty
     * reply or by a failed request.
     */
    ConstraintLayout item2;
    TextView bot_time;
    RoundedImageView videoPlayer2;
    TextView tv_news_title;
    RecyclerView mRecyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView image_play;
    ImageView menu_item;
    /**
     * Player for the item's video; it is made visible and given a URL only when the detail has a
     * videoUrl.
     */
    LandLayoutVideo detailPlayer;
    TextView tv_title;
    TextView tv_time;
    /**
     * Holds the article HTML; it is loaded only when the detail has non-empty content.
     */
    CustomWebView web;
    TextView tv_text;
    ImageButton ib_pinlun;
    CheckBox cb_shouc;
    CheckBox cb_praise;
    RadioButton rb_share;
    TextView pageViews;
    TextView tv_pl;
    NestedScrollView scroll;

    /**
     * Turns a comment-list response into rows; its ENTITIES list is the adapter's first data.
     */
    private DyPlConverter mDataConverter;
    private DyPlAdapter mAdapter;
    /** Next comment page for load-more; page 1 comes from loadComments. */
    private int page = 2;
    /**
     * True while a load-more request is in flight, so repeated load-more events don't send a
     * second request for the same page. Both load-more callbacks clear it, and so do refresh and a
     * sent comment.
     */
    private boolean isLoading = false;
    /**
     * Item id and type from the launch intent. type must be decimal integer text, because toggle
     * and commentParams parse it.
     */
    private String id;
    private String type;
    /**
     * title and coverurl come from the detail reply and stay null until it arrives; sharing and
     * the audio event read them.
     */
    private String title;
    private String coverurl;
    /**
     * Starts as an empty string and is replaced only by non-empty content from the detail; the
     * share summary is this HTML reduced to plain text.
     */
    private String content = "";
    private String music;
    /**
     * "0" while no play request has been sent from this page, "1" after one; each audio tap flips
     * it.
     */
    private String play = "0";
    /**
     * Like and collect state as "0" or "1" text, loaded from the detail and rewritten by toggle.
     * The tap handlers read these flags to choose which way to toggle.
     */
    private String isZan = "0";
    private String isCollect = "0";
    /**
     * Link of the ad shown in the card, set by loadAd and opened by the card tap.
     */
    private String adconnection;

    void OnClickFin() {
        finish();
    }

    /**
     * Hides the ad card. If loadAd's reply arrives after this, it can show the card again.
     */
    void OnClickfin() {
        item2.setVisibility(View.GONE);
    }

    /**
     * Opens the ad link with whatever app handles it; with no link from loadAd, the tap does
     * nothing.
     */
    void OnClickad() {
        if (!TextUtils.isEmpty(adconnection)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adconnection)));
            } catch (Exception e) {
            }
        }
    }

    /** Plays or pauses the item's audio. */
    void OnClick() {
        // The action is picked from the state before play flips. With play "0" it asks for
        // audioPlay and play becomes "1"; the next tap sends pause and sets play back to "0".
        MessageEvnt evnt = AudioProxy.getSingleton().postEvent(play.equals("0") ? "audioPlay" : "pause");
        play = play.equals("0") ? "1" : "0";
        // The title and audio path from the detail travel with the event to whichever EventBus
        // subscriber handles it.
        evnt.title = title;
        evnt.audioPath = music;
        EventBus.getDefault().post(evnt);
    }

    /**
     * Writes a comment. A guest is sent to registration instead. After the dialog reports a sent
     * comment, the list reloads from page 1.
     */
    void onClickLeaveMessage() {
        if (!isLogin()) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else {
            SendCommentDialog2.create(this).beginShow(type, id, title, new IDialogListener() {
                @Override
                public void onSure() {
                    loadComments();
                    // Reset so the next load-more asks for page 2 of the reloaded list and is not
                    // blocked by an earlier in-flight flag.
                    page = 2;
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Comment button: for a logged-in user it scrolls the page so the comment header tv_pl reaches
     * the top.
     */
    void onClickLeaveMsg() {
        if (!isLogin()) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else {
            // Posted so that the scroll runs after pending layout, when tv_pl's top position is
            // measured.
            scroll.post(() -> scroll.smoothScrollTo(0, tv_pl.getTop()));
        }
    }

    void onClickLeavesc() {
        if (!isLogin()) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else {
            // The text passed sets the direction: with isCollect "0" the request collects,
            // otherwise it un-collects. toggle reads the same text again to set the new flag.
            toggle("/xxgf-api/homepage/collect", isCollect.equals("0") ? "收藏成功" : "取消收藏");
        }
    }

    void onClickLeavezan() {
        if (!isLogin()) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else {
            // Same scheme as collect: with isZan "0" the request likes, otherwise it removes the
            // like.
            toggle("/xxgf-api/homepage/like", isZan.equals("0") ? "点赞成功" : "取消点赞");
        }
    }

    /**
     * Both share handlers open the same bottom menu anchored on rb_share; the chosen entry comes
     * back through OnItemShareTypeClick.
     */
    void onClickShare() {
        ShareMenu.getInstance().showMenuBottom(this, rb_share, 1, this);
    }

    void onClickShare2() {
        ShareMenu.getInstance().showMenuBottom(this, rb_share, 1, this);
    }

    @Override
    public Object setLayout() {
        return R.layout.dynamic_video_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Read first, because every request below sends id and the comment requests parse type.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The converter and adapter must exist before loadComments, because its callback clears
        // the converter and feeds the adapter.
        mDataConverter = new DyPlConverter();
        mAdapter = new DyPlAdapter(R.layout.comment_adapter, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        // The three replies may arrive in any order; none of them depends on another.
        loadDetail();
        loadAd();
        loadComments();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1 and resets paging, the same as after sending a
                // comment.
                loadComments();
                page = 2;
                isLoading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ignored while a load-more is still pending; both load-more callbacks clear the
                // flag.
                if (!isLoading) {
                    isLoading = true;
                    loadMoreComments(page);
                }
            }
        });
    }

    /**
     * Fetches the item by id and type, then fills the title, source and time, view count, article
     * HTML, video, audio button and the like and collect boxes.
     */
    private void loadDetail() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("id", id);
        map.put("type", type);
        RestClient.builder()
                .url(UrlKeys.HomePageDetail)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject data = JSON.parseObject(response).getJSONObject("data");
                            title = data.getString("title");
                            coverurl = data.getString("coverUrl");
                            tv_title.setText(title);
                            // Example: with source null and createTime T the line reads " T", with
                            // a leading space; with source S it reads "S T".
                            tv_time.setText((data.getString("source") == null ? "" : data.getString("source")) + " " + data.getString("createTime"));
                            pageViews.setText(data.getString("pageView") + " 浏览量");
                            if (!TextUtils.isEmpty(data.getString("content"))) {
                                content = data.getString("content");
                                // The content is passed through HtmlFormat.getNewContent before
                                // loading, with no base URL.
                                web.loadDataWithBaseURL(null, HtmlFormat.getNewContent(content), "text/html", "utf-8", null);
                            }
                            if (!TextUtils.isEmpty(data.getString("videoUrl"))) {
                                detailPlayer.setVisibility(View.VISIBLE);
                                // The title is a single space, and setCacheWithPlay(false) tells
                                // the player not to cache the stream while playing it.
                                new GSYVideoOptionBuilder().setUrl(data.getString("videoUrl")).setVideoTitle(" ")
                                        .setCacheWithPlay(false).build(detailPlayer);
                            } else {
                                detailPlayer.setVisibility(View.GONE);
                            }
                            music = data.getString("audioUrl");
                            // The audio button appears only when an audioUrl is present.
                            image_play.setVisibility(TextUtils.isEmpty(music) ? View.GONE : View.VISIBLE);
                            isCollect = data.getString("isCollect");
                            // A box is checked for any flag value other than "0".
                            cb_shouc.setChecked(!"0".equals(isCollect));
                            isZan = data.getString("isLike");
                            cb_praise.setChecked(!"0".equals(isZan));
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
                .get();
    }

    /** The ad card under the article: first ad of the home space; none hides the card. */
    private void loadAd() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // Fixed ad-space id, sent as the advertisementspaceid parameter.
        map.put("advertisementspaceid", "c8cae519760b419d879019947aedd1d0");
        RestClient.builder()
                .url(UrlKeys.BySpaceId)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                            if (array.size() > 0) {
                                JSONObject object = array.getJSONObject(0);
                                adconnection = object.getString("adconnection");
                                tv_news_title.setText(object.getString("advertisementname"));
                                // The footer is a space, the pacename value, a middle dot, then
                                // begintime.
                                bot_time.setText(" " + object.getString("pacename") + "·" + object.getString("begintime"));
                                loadImg(object.getString("sourcematerial"), videoPlayer2, R.mipmap.logo);
                                item2.setVisibility(View.VISIBLE);
                            } else {
                                item2.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failed request hides the card as well.
                        item2.setVisibility(View.GONE);
                    }
                })
                .build()
                .get();
    }

    /** Collect or like toggle; the text says which way it goes and is shown when it succeeds. */
    private void toggle(String url, String text) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("serviceId", id);
        // The server gets type as a number; a type that isn't decimal integer text makes parseInt
        // throw before any request is sent.
        map.put("type", Integer.parseInt(type));
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.showText(DynamicVideoDetailActivity.this, text);
                        // The URL suffix chooses which flag changes, and the text sets its new
                        // value. "收藏成功" means the item is now collected, so isCollect becomes "1";
                        // any other text gives "0". Likes work the same way with "点赞成功".
                        if (url.endsWith("collect")) {
                            isCollect = text.equals("收藏成功") ? "1" : "0";
                            cb_shouc.setChecked(isCollect.equals("1"));
                        } else {
                            isZan = text.equals("点赞成功") ? "1" : "0";
                            cb_praise.setChecked(isZan.equals("1"));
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
     * Query for one page of ten comments on this item; pageNum counts from 1.
     */
    private WeakHashMap<String, Object> commentParams(int pageNum) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("serviceId", id);
        map.put("type", Integer.parseInt(type));
        return map;
    }

    /**
     * Reloads the first page. It ends the refresh animation and clears the converter before
     * converting, so its earlier rows are not carried into the new list.
     */
    private void loadComments() {
        RestClient.builder()
                .url(UrlKeys.TopCommentlist)
                .header(AccountUtil.getToken())
                .params(commentParams(1))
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
                        // On error the refresh indicator still ends, and the list keeps its old
                        // rows.
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }

    /**
     * Fetches pageNum and hands the converter's result to the adapter. Unlike loadComments, the
     * converter is not cleared here.
     */
    private void loadMoreComments(int pageNum) {
        RestClient.builder()
                .url(UrlKeys.TopCommentlist)
                .header(AccountUtil.getToken())
                .params(commentParams(pageNum))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishLoadMore();
                        // Cleared before parsing, so a reply that fails to parse below still
                        // leaves load-more usable.
                        isLoading = false;
                        JSONArray rows = JSON.parseObject(response).getJSONArray("rows");
                        // page advances only when rows came back; an empty or missing rows array
                        // leaves it unchanged, so the next load-more asks for the same page.
                        // Example: after a refresh page is 2, and a non-empty reply makes it 3.
                        if (rows != null && rows.size() > 0) {
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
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
    public void OnItemShareTypeClick(int position) {
        ShareService.sharePup(this, title, position, "http://web.newsportal.example/share#/newDetail?id=" + id + "&type=" + type,
                coverurl, Jsoup.parse(content).text());
        // Only a user with a token reports the share to the server, sending id as videoid; the
        // reply and any error are ignored.
        if (!TextUtils.isEmpty(AccountUtil.getToken())) {
            WeakHashMap<String, Object> map = new WeakHashMap<>();
            map.put("videoid", id);
            RestClient.builder().url(UrlKeys.upshare).header(AccountUtil.getToken()).params(map)
                    .success(response -> {
                    })
                    .error((code, msg) -> {
                    })
                    .build()
                    .post();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player is in full screen, back only leaves full screen and the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses playback whenever the page leaves the foreground.
        detailPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, not only this page's.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        // The empty-state reload fetches only the comment list, not the detail or the ad.
        loadComments();
    }
}
