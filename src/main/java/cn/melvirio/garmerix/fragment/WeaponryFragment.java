/*
 * Shows a news list under a banner header, loads it through WeaponryPresenter with pull-to-refresh
 * and load-more, and marks the row whose audio AudioProxy is playing. doDoes attaches the view,
 * builds the adapter and requests the first page and the banner. OnWeaponry stores each page, then
 * calls onFragmentVisibleChange(true), which scans for the row whose voiceUrl equals AudioProxy's
 * path. palyBean and index hold that row; item taps and MessageEvnt audio events update them, and
 * hiding the fragment clears them.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.adapter.HotNewsAdapter;
import cn.melvirio.garmerix.fragment.component.DaggerWeaponryComponent;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.fragment.presenter.WeaponryPresenter;
import cn.melvirio.garmerix.fragment.view.WeaponryView;
import cn.melvirio.garmerix.widget.BannerView;

import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeaponryFragment extends SmartRefreshLayoutFragment<WeaponryPresenter,WeaponryView> implements WeaponryView, OnItemClickAdapter {

    private RecyclerView rlWeaponry;

    /**
     * Filled by initInjector through Dagger. doDoes calls attachView on it before any request.
     */
    @Inject
    WeaponryPresenter mPresenter;

    private HotNewsAdapter weaponryAdapter;
    private List<NewsDetails.DataBean> eventList;
    private String title;
    private List<String>mVals;
    private BannerView mbannerView;
    /**
     * Position in eventList, or -1 when no row is tracked. The banner header shifts adapter
     * positions, so the row sits at index+1 in the adapter.
     */
    private int index=-1;
    private boolean isFirstReome = true;
    private NewsDetails.DataBean palyBean;


    @Override
    protected void initInjector() {
        DaggerWeaponryComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void doDoes() {
        mPresenter.attachView(this);

        rlWeaponry.setLayoutManager(new LinearLayoutManager(activity));
        eventList = new ArrayList<>();
        weaponryAdapter=new HotNewsAdapter(eventList,this,activity);

        rlWeaponry.setAdapter(weaponryAdapter);
        View view = getLayoutInflater().inflate(R.layout.banner_layout, null);
        mbannerView=view.findViewById(R.id.mBannerView);
        // The banner is the adapter's header view, which is why audio events notify index+1.
        weaponryAdapter.addHeaderView(view);
        View inflate = getLayoutInflater().inflate(R.layout.emtry_loading_layout, null);
        weaponryAdapter.setEmptyView(inflate);
        mPresenter.getWeaponryList(pageIndex, pageContSize, title);
        mPresenter.bannerByModule(10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because doDoes has just started loading. Later resumes
        // rescan for the playing row.
        if (!isFirstReome){
            onFragmentVisibleChange(true);
        }
        isFirstReome=false;

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

        super.onFragmentVisibleChange(isVisible);

        if (isVisible){
            if (eventList!=null){
                // The scan runs only when a floating window exists and audio is playing or the
                // window is showing.
                if (FloatWindow.get()!=null&&(AudioProxy.getSingleton().isPlaying()||FloatWindow.get().isShowing())){

                    for (int i=0;i<eventList.size();i++){
                        NewsDetails.DataBean dataBean = eventList.get(i);

                        // The first row whose voiceUrl matches AudioProxy's path wins. Its
                        // isAudioIndex mirrors whether audio is playing now, and the early return
                        // skips the plain setNewData below.
                        if (dataBean.isVoice()&&dataBean.voiceUrl.equals(AudioProxy.getSingleton().getPath())){
                            palyBean=dataBean;
                            palyBean.isAudioIndex=AudioProxy.getSingleton().isPlaying();
                            index=i;
                            weaponryAdapter.setNewData(eventList);
                            return;
                        }
                    }
                }

                if (eventList!=null)
                    weaponryAdapter.setNewData(eventList);
            }
        }else{
            // Hiding the fragment stops tracking, so audio events are ignored until it becomes
            // visible again.
            palyBean=null;
            index=-1;
        }
    }

    @Override
    protected WeaponryPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View view) {
        rlWeaponry=view.findViewById(R.id.rlWeaponry);
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.weaponry_layout,null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        if (!isLoadMore){
            // The banner is reloaded only on pull-to-refresh, not when another page loads.
            mPresenter.bannerByModule(10);
        }
        mPresenter.getWeaponryList(pageIndex,pageContSize,title);
    }

    @Override
    public void OnWeaponry(List<NewsDetails.DataBean> data) {
       stopRefesh();

        // Load-more appends to eventList. A refresh replaces it with the page's own list.
        if (isLoadMore){
            eventList.addAll(data);
        }else{
            eventList=data;
        }

        // A page of exactly pageContSize items means more may exist, so load-more stays enabled. A
        // shorter page ends paging.
        if (data.size()==pageContSize){
            setLoadingMoreData(true);
        }else{
            setLoadingMoreData(false);
        }

        // Passes true whatever the real visibility, so the new list is shown and the playing row
        // is looked up again.
        onFragmentVisibleChange(true);
    }



    @Override
    public void onBanner(List<BannerList.DataBean> data) {
        mbannerView.setBannerList(data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Audio(MessageEvnt event){


        // Audio events change nothing unless a row is tracked and the fragment is visible.
        if (palyBean!=null&&isFragmentVisible){
            if (event.msg.equals("pause")||event.msg.equals("MusicFinch")){
                if (palyBean!=null){
                    palyBean.isAudioIndex=false;
                    weaponryAdapter.notifyItemChanged(index+1);
                }
            }
            if (event.msg.equals("audioPlay")){
                palyBean.isAudioIndex=true;
                weaponryAdapter.notifyItemChanged(index+1);
            }
            // "MusicFinch" both unmarks the row above and stops tracking it, so later events do
            // nothing until a tap or a rescan sets palyBean again.
            if (event.msg.equals("MusicFinch")){
                palyBean=null;
                index=-1;
            }
        }

    }

    @Override
    public void onError() {
        if (weaponryAdapter!=null){
            View inflate = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
            weaponryAdapter.setEmptyView(inflate);
        }
    }


    @Override
    public void OnItemClick(NewsDetails.DataBean item) {
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra("newsdetils",item.id);
        intent.putExtra("type",10);
        // Tells the detail screen whether this item's audio is currently marked as playing.
        intent.putExtra("audioPlay",item.isAudioIndex);
        startActivity(intent);
    }

    @Override
    public void OnItemKBClick(NewsDetails.DataBean item, int poa) {
        // Starting audio on another item clears the previous item's playing mark before the new
        // item is tracked.
        if (palyBean!=null&&!palyBean.voiceUrl.equals(item.voiceUrl)){
            palyBean.isAudioIndex=false;
            weaponryAdapter.notifyItemChanged(index);
        }
        index=poa;
        palyBean=item;
    }
}
