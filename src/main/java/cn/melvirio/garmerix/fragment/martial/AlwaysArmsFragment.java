/*
 * Shows a paged, pull-to-refresh news list with a banner header, and marks the row of whichever
 * voice item the shared audio player is on. The injected presenter is asked for list pages and
 * module-16 banners. Its callbacks OnAlwaysDatas, onBanner and onError fill the adapter, the
 * header banner or the empty view. palyBean and index track the playing row: audio taps set them,
 * and onFragmentVisibleChange rebuilds them from AudioProxy on each visible change or later
 * resume. Tapping an item opens NewsDetailsActivity with the item's id and play flag.
 */
package cn.melvirio.garmerix.fragment.martial;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.OnItemClickAdapter;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;
import cn.melvirio.garmerix.fragment.component.DaggerMartialComponent;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.fragment.martial.adapter.MilitiaMienAdapter;
import cn.melvirio.garmerix.fragment.module.MartialModule;
import cn.melvirio.garmerix.fragment.presenter.AlwaysArmsPresenter;
import cn.melvirio.garmerix.fragment.view.AlwaysArmsView;
import cn.melvirio.garmerix.widget.BannerView;

import com.garmeRix.baselibrary.service.AudioProxy;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 应知应备
 */

public class AlwaysArmsFragment extends SmartRefreshLayoutFragment<AlwaysArmsPresenter, AlwaysArmsView> implements AlwaysArmsView, OnItemClickAdapter {
    /**
     * Set by initInjector through the Martial component, and craterPresenter hands this same
     * instance to the base class, so it is null until initInjector has run.
     */
    @Inject
    AlwaysArmsPresenter mPresenter;
    /**
     * Backing list for the adapter; a refresh replaces this reference, so new data reaches the
     * screen only through setNewData.
     */
    private List<NewsDetails.DataBean> beans;
    private RecyclerView recycle;
    private  String title;
    private MilitiaMienAdapter militiaMienAdapter;
    private  BannerView bannerView;//头部线上banner
    /**
     * Adapter position of the tracked audio row, counting the header; -1 when no row is tracked.
     */
    private  int index=-1;
    private NewsDetails.DataBean palyBean;
    /**
     * Lets onResume skip the first resume, so the visibility sync only reruns on later resumes.
     */
    private boolean isFirstReome=true;
    @Override
    protected void initInjector() {
        DaggerMartialComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .martialModule(new MartialModule()).build().inject(this);

    }

    @Override
    protected void doDoes() {
        // First load requests one list page and the module-16 banner together.
        mPresenter.requsetAlwaysArms(pageIndex, pageContSize, title);
        mPresenter.bannerByModule(16);
        setLoadingMoreData(true);
    }

    @Override
    protected AlwaysArmsPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View frame) {
        recycle = (RecyclerView) frame.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        beans = new ArrayList<>();
        militiaMienAdapter = new MilitiaMienAdapter(beans, this, activity);
        recycle.setAdapter(militiaMienAdapter);
        // Placeholder while the list is empty; onError swaps it for the failure layout.
        View view = getLayoutInflater().inflate(R.layout.emtry_loading_layout, null);
        militiaMienAdapter.setEmptyView(view);

        View inflate = getLayoutInflater().inflate(R.layout.alway_head_layout, null);
        // Kept so onBanner and onBannerError can still reach the banner after the header is handed
        // to the adapter.
        bannerView = (BannerView) inflate.findViewById(R.id.banner_a);
        militiaMienAdapter.addHeaderView(inflate);
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.alway_arms_layout, null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        mPresenter.requsetAlwaysArms(pageIndex, pageContSize, title);
        // 刷新
        //判断是否是刷新
        if (!isLoadMore) {
            // The banner is re-requested only on pull-down refresh; load-more fetches just the
            // next list page.
            mPresenter.bannerByModule(16);
        }
    }

    @Override
    public void OnAlwaysDatas(List<NewsDetails.DataBean> data) {
        stopRefesh();
        // isLoadMore comes from the base class and tells whether this reply answers a load-more or
        // a refresh.
        if (isLoadMore) {
            beans.addAll(data);
        } else {
            beans = data;
        }
        // Re-runs the audio sync, which also pushes beans through setNewData; after a refresh the
        // adapter would otherwise still hold the older list.
        onFragmentVisibleChange(true);
    }

    @Override
    public void onBanner(List<BannerList.DataBean> data) {
        if(bannerView != null){
            bannerView.setBannerList(data);
        }
    }

    @Override
    public void onError() {
        if (militiaMienAdapter != null) {
            View view = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
            militiaMienAdapter.setEmptyView(view);
        }
    }

    @Override
    public void onBannerError() {
       bannerView.setVisibility(View.GONE);
    }

    @Override
    public void OnItemClick(NewsDetails.DataBean item) {
        //进入详情页面
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        // Extras are the item id, type 16 (the same module number used for banners) and whether
        // the item's audio is flagged as playing.
        intent.putExtra("newsdetils", item.id);
        intent.putExtra("type", 16);
        intent.putExtra("audioPlay",item.isAudioIndex);
        startActivity(intent);
    }

    @Override
    public void OnItemKBClick(NewsDetails.DataBean item, int position) {
        // When audio starts on a different voice item, the old item's flag is cleared and its row
        // redrawn before tracking moves; e.g. tracked row 3, then a tap on row 6 redraws row 3 as
        // stopped and sets index to 6.
        if(palyBean!=null&&!palyBean.voiceUrl.equals(item.voiceUrl)){
            palyBean.isAudioIndex=false;
            militiaMienAdapter.notifyItemChanged(index);
        }
        index=position;
        palyBean=item;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as coming back from NewsDetailsActivity, re-sync the playing row
        // because playback may have changed in the meantime.
        if(!isFirstReome){
            onFragmentVisibleChange(true);
        }
        isFirstReome=false;
    }
    @Override
    protected void onFragmentVisibleChange(boolean b) {
        super.onFragmentVisibleChange(b);
        if (b) {
            // The list is searched only when a float window exists and audio is playing or the
            // window is showing; the first voice item whose voiceUrl matches the player's path is
            // tracked.
            if(FloatWindow.get() != null && (AudioProxy.getSingleton().isPlaying()|| FloatWindow.get().isShowing())){
            if(beans==null){
                return;
            }
            for (int i=0; i < beans.size(); i++) {
                NewsDetails.DataBean s = beans.get(i);
                if (s.isVoice() && s.voiceUrl.equals(AudioProxy.getSingleton().getPath())) {
                    palyBean = s;
                    palyBean.isAudioIndex = AudioProxy.getSingleton().isPlaying();
                    // The +1 skips the banner header added in initRefreshView, so list item 0 is
                    // adapter row 1.
                    index=i+1;
                    militiaMienAdapter.setNewData(beans);
                    return;
                }
            }
            }
            if(beans!=null){
                militiaMienAdapter.setNewData(beans);
            }
        } else {
            // When hidden, tracking is dropped; the next visible change rebuilds it.
            palyBean=null;
            index=-1;
        }
    }

}
