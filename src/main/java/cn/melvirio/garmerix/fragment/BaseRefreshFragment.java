/*
 * Abstract base for paged, pull-to-refresh feed lists; a subclass picks the source through hooks:
 * a topic, a bean id, practice filters or the default feed. Dagger injects the presenter with the
 * subclass's NewsType, and initRefreshView finds the RecyclerView. doDoes then attaches the
 * presenter, sets the layout manager, the adapter and an optional banner header, and sends the
 * first request. loadRefresh, search events and follow changes repeat the same source choice at
 * the current pageIndex. Likes, follows, video clicks and sharing all go through the same
 * presenter.
 */
package cn.melvirio.garmerix.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.component.DaggerBaseRefreshComponent;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.event.TagsEvent;
import cn.melvirio.garmerix.fragment.view.RefreshView;
import cn.melvirio.garmerix.model.BaseRefreshModule;
import cn.melvirio.garmerix.presenter.BaseRefreshPresenter;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.widget.BannerView;
import cn.melvirio.garmerix.widget.ShareMenu;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.entity.NewsType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRefreshFragment extends SmartRefreshLayoutFragment<BaseRefreshPresenter, RefreshView> implements RefreshView, ShareMenu.OnitemShareType {
    protected RecyclerView recyclerView;
    @Inject
    BaseRefreshPresenter mPresenter;

    /**
     * Whether the current request appends a page; loadRefresh sets it and doFocusOrDelete clears
     * it.
     */
    protected boolean isLoadMore;
    /**
     * Time of the last accepted PracticeType event, used to drop repeats that arrive within one
     * second.
     */
    private long lastTime;
    private static final String TAG = "BaseRefreshFragment";
    /**
     * 请求参数
     */
    private String skill_id,search = "";


    private BannerView mBannerView;
    /**
     * Practice filter map sent with each requestPractice; a PracticeType event replaces it with
     * the event's map.
     */
    private HashMap<String, String> pMap;
    private String mediaId;
    /**
     * sharePosition -1 means no share type has been picked, so onShare does nothing until
     * OnItemShareTypeClick runs.
     */
    private int type,sharePosition = -1;
    @Override
    protected BaseRefreshPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void doDoes() {
        // Each setup starts from the first page, whatever paging state the fragment held before.
        pageIndex = 0;
        mPresenter.attachView(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            skill_id = arguments.getString("typeId");
            mPresenter.setTypeId(skill_id);
        }
        // Any entries put through practiceMap before this point are dropped with the old map, so
        // the first practice request here sends no filters.
        pMap = new HashMap<>();
        recyclerView.setLayoutManager(getLayoutManager());
        RecyclerView.Adapter adapter = setAdapter();
        // The banner becomes a header only when the adapter supports headers and the subclass opts
        // in; otherwise mBannerView stays null.
        if (adapter instanceof BaseQuickAdapter && isBannerShow()) {
            View view = getLayoutInflater().inflate(R.layout.banner_layout,null);
            mBannerView = view.findViewById(R.id.mBannerView);
            ((BaseQuickAdapter) adapter).addHeaderView(view);
            mPresenter.bannerByModule(ModuleBanner());
        }
        Log.i(TAG, "doDoes: typeI" + getBeanID());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        setVideoAdapter();
        // Source order: a topic id wins, then a bean id, then practice filters, else the default
        // feed; loadRefresh and doFocusOrDelete repeat this order, so a new source must be added
        // in all three places.
        if (isSubject()) {// 专题进入
            mPresenter.requestNewsDetails(subjiectId(), pageIndex, pageContSize, search, isSubject());
        } else if (getBeanID() != null) {//中心选入
            mPresenter.requestNewsDetails(getBeanID(), pageIndex, pageContSize, search);
        } else if (isPractice()) {//练习
            mPresenter.requestPractice(pageIndex, pageContSize, search, pMap);
        } else {
            mPresenter.requestNewsDetails(pageIndex, pageContSize, search);
        }
    }

    /**
     * Hook run after the adapter is attached, for subclasses that need extra video setup; the base
     * does nothing.
     */
    protected void setVideoAdapter() {

    }

    protected boolean isSubject() {
        return false;
    }

    protected boolean isPractice(){
        return false;
    }

    /**
     * Creates the map on first use so callers never get null.
     */
    public Map<String, String> practiceMap() {
        if (pMap == null) {
            pMap = new HashMap<>();
        }
        return pMap;
    }

    protected String subjiectId() {
        return null;
    }
    protected boolean isBannerShow(){
     return false;
    }


    protected String getBeanID() {
        return null;
    }

    /**
     * Module id sent with each banner request; subclasses override it to pick another banner set.
     */
    protected int ModuleBanner(){
        return 1;
    };
    @Override
    protected void initRefreshView(View frame) {
        recyclerView = frame.findViewById(R.id.recycle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchEvent(MessageEvnt messageEvnt) {
        // msg must not be null, since equals is called on it. Search requests keep the current
        // pageIndex and send the event's text, while the search field stays unchanged.
        if (messageEvnt.msg.equals("search")) {
            if (getBeanID() != null) {
                mPresenter.requestNewsDetails(getBeanID(), pageIndex, pageContSize, messageEvnt.search);
            } else {
                mPresenter.requestNewsDetails(pageIndex, pageContSize, messageEvnt.search);
            }
        }
        if (messageEvnt.msg.equals("http_error")) {
            onFailure();
        }
        if (messageEvnt.msg.equals("PracticeType")) {
            long currTime = System.currentTimeMillis();
            // lastTime starts at 0, so the first event always passes. A second event 600 ms later
            // is ignored, while one 1200 ms later resets to page 0 and reloads with the new
            // filters.
            if (currTime - lastTime > 1000) {
                pageIndex = 0;
                // The event's map must be a HashMap, or this cast throws ClassCastException.
                pMap = (HashMap<String, String>) messageEvnt.getpMap();
                mPresenter.requestPractice(pageIndex, pageContSize, search, pMap);
                lastTime = currTime;
            }
        }

    }

    @Override
    protected void initInjector() {
        // The subclass's NewsType goes into the module here, so the injected presenter is built
        // for that type.
        DaggerBaseRefreshComponent.builder().mainComponent(MainActivity.getComponent()).baseRefreshModule(new BaseRefreshModule(getNewsType())).build().inject(this);
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract NewsType getNewsType();

    protected abstract RecyclerView.Adapter setAdapter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void autoLoadMore() {

    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.refresh_layout, null);
    }

    @Override
    public boolean isRefresh() {
        return false;
    }

    @Override
    public void autoRefresh() {

    }

    @Override
    public <T> void RefreshSuccess(T data) {
        stopRefesh();
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        // Stops any playing video before the rows that hold it are reloaded.
        Jzvd.releaseAllVideos();
        this.isLoadMore = isLoadMore;
        Log.i(TAG, "loadRefresh: "+ (isBannerShow() && !isLoadMore));
        // The banner is fetched again only on a pull refresh, not when a page is appended.
        if (isBannerShow() && !isLoadMore) {
            Log.i(TAG, "loadRefresh: ");
            mPresenter.bannerByModule(ModuleBanner());
        }
        if (isSubject()) {// 专题进入
            mPresenter.requestNewsDetails(subjiectId(), pageIndex, pageContSize, search, isSubject());
        } else if (getBeanID() != null) {//中心选入
            mPresenter.requestNewsDetails(getBeanID(), pageIndex, pageContSize, search);
        } else if (isPractice()) {//智能练习
            Log.i(TAG, "loadRefresh: "+pMap);
            mPresenter.requestPractice(pageIndex, pageContSize, search, pMap);
        } else {
            mPresenter.requestNewsDetails(pageIndex, pageContSize, search);
        }
    }

    /*用户点赞*/
    public void requserdoLike(String id, String type) {
        mPresenter.doLikeOrDelete(id, type);
    }

    /*关注用户*/
    public void requsetFollow(String id) {
        Log.i(TAG, "requsetFollow: " + id);
        mPresenter.quserFollow(id);
    }


    @Override
    public void onFailure() {
        stopRefesh();
        setLoadingMoreData(false);
    }

    @Override
    public void Tags(TagsEvent tagsEvent) {
        if (tagsEvent.getData().size() > 0) {

        }
    }

    @Override
    public void doLikeOrDelete(boolean b) {
    }

    @Override
    public void doFocusOrDelete(boolean b) {
        // After a follow changes, the subclass's own source is reloaded from page 0 as a refresh.
        pageIndex = 0;
        isLoadMore = false;
        if (isSubject()) {// 专题进入
            mPresenter.requestNewsDetails(subjiectId(), pageIndex, pageContSize, search, isSubject());
        } else if (getBeanID() != null) {//中心选入
            mPresenter.requestNewsDetails(getBeanID(), pageIndex, pageContSize, search);
        } else if (isPractice()) {//练习
            mPresenter.requestPractice(pageIndex, pageContSize, search, pMap);
        } else {
            mPresenter.requestNewsDetails(pageIndex, pageContSize, search);
        }
    }

    public void OnClickVideoPlayer(String catagryId) {
        mPresenter.clickWeMediaVideo(catagryId);
    }

    @Override
    public void onBannerBaseRefresh(List<BannerList.DataBean> dataBeans) {
        // mBannerView is null when no header was added, so banner data is dropped in that case.
        if (mBannerView != null)
            mBannerView.setBannerList(dataBeans);
    }


    /**
     * Shows the share menu anchored at the list and remembers which media and type to share once a
     * share type is picked.
     */
    public void share(String Mediaid, int type) {
        ShareMenu.getInstance().showMenuBottom(activity, recyclerView, 1, this);
        mediaId = Mediaid;
        this.type = type;
    }

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        if (sharePosition != -1) {
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(activity, data.getTitle(), sharePosition, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());

        }
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // Stored before the request so that onShare, which reads it when the share details arrive,
        // knows which target to use.
        sharePosition = position;
        mPresenter.shareDetail(mediaId, type, position);
    }


}
