/*
 * Shows the recruitment news list in JoinArmyFragment's first tab and marks the row of the voice
 * item the shared audio player is on. It has no presenter of its own. doDoes observes the
 * activity-scoped JoinArmyViewModel, appends to or replaces newsLists from each CollectEvent, and
 * pushes the result to the adapter through onFragmentVisibleChange. Play-state changes arrive as
 * EventBus messages in Audio. palyBean and index are set by audio taps and rebuilt from AudioProxy
 * on each visible change or later resume.
 */
package cn.melvirio.garmerix.fragment.martial;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.fragment.OnItemClickAdapter;
import cn.melvirio.garmerix.fragment.adapter.HotNewsAdapter;
import cn.melvirio.garmerix.fragment.event.CollectEvent;
import cn.melvirio.garmerix.fragment.event.JoinArmyViewModel;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 征兵资讯
 */

public class JoinArmyNewsListFragment extends BaseFragment implements OnItemClickAdapter {

    private RecyclerView recycle;
    private HotNewsAdapter adapter;
    private List<NewsDetails.DataBean> newsLists;
    /**
     * -1 when no row is tracked; Audio redraws row index+1.
     */
    private  int index=-1;
    private NewsDetails.DataBean palyBean;
    private boolean isFirstReome=true;
    @Override
    public int LayoutView() {
        return R.layout.joinarmy_layout;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.custom_divider_1dp)));
        recycle.addItemDecoration(divider);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        newsLists = new ArrayList<>();
        adapter = new HotNewsAdapter(newsLists, this, activity);
        recycle.setAdapter(adapter);
    }

    /**
     * Acts only while a row is tracked and the fragment is visible. "pause" and "MusicFinch" clear
     * the flag, "audioPlay" sets it, and "MusicFinch" then drops tracking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Audio(MessageEvnt evnt){
        if(palyBean!=null&&isFragmentVisible){
            if(evnt.msg.equals("pause")||evnt.msg.equals("MusicFinch")){
                if(palyBean!=null){
                    palyBean.isAudioIndex=false;
                    adapter.notifyItemChanged(index+1);
                }
            }
            if(evnt.msg.equals("audioPlay")){
                palyBean.isAudioIndex=true;
                adapter.notifyItemChanged(index+1);
            }
            if(evnt.msg.equals("MusicFinch")){
                palyBean=null;
                index=-1;
            }
        }
    }
    @Override
    protected void onFragmentVisibleChange(boolean b) {
        super.onFragmentVisibleChange(b);
        if (b) {
            if (newsLists != null) {
                if(FloatWindow.get() != null && (AudioProxy.getSingleton().isPlaying()|| FloatWindow.get().isShowing())) {
                    for (int i = 0; i < newsLists.size(); i++) {
                        NewsDetails.DataBean s = newsLists.get(i);
                        // The first matching voice item wins; its flag follows whether the player
                        // is actually playing, not just whether its window shows.
                        if (s.isVoice() && s.voiceUrl.equals(AudioProxy.getSingleton().getPath())) {
                            palyBean = s;
                            palyBean.isAudioIndex = AudioProxy.getSingleton().isPlaying();
                            index = i;
                            adapter.setNewData(newsLists);
                            return;
                        }
                    }
                }
                if(newsLists!=null){
                    adapter.setNewData(newsLists);
                }
            }
        } else {
            // When hidden, tracking is dropped until the next visible change.
            palyBean=null;
            index=-1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as coming back from NewsDetailsActivity, re-sync the playing row.
        if(!isFirstReome){
            onFragmentVisibleChange(true);
        }
        isFirstReome=false;
    }
    @Override
    protected void doDoes() {
        // getActivity gives the same ViewModel that JoinArmyFragment posts to, and observing with
        // this as owner ties updates to this fragment's lifecycle.
        JoinArmyViewModel collectViewModel = ViewModelProviders.of(getActivity()).get(JoinArmyViewModel.class);
        MutableLiveData<CollectEvent> nameEvent = collectViewModel.getNameEvent();
        nameEvent.observe(this, dataBeans -> {
            // A load-more event appends to the current list; a refresh event takes the posted list
            // itself.
            if (dataBeans.isLoadMore)
                newsLists.addAll(dataBeans.data);
            else
                newsLists = dataBeans.data;
            onFragmentVisibleChange(true);
        });
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void OnItemClick(NewsDetails.DataBean item) {
        //进入详情页面
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra("newsdetils", item.id);
        // Type 19 is the same module number the parent passes to bannerByModule.
        intent.putExtra("type", 19);
        intent.putExtra("audioPlay",item.isAudioIndex);
        startActivity(intent);
    }

    @Override
    public void OnItemKBClick(NewsDetails.DataBean item, int position) {
        // When audio starts on a different voice item, the previous item's flag is cleared and its
        // row redrawn before tracking moves to the tapped position.
        if(palyBean!=null&&!palyBean.voiceUrl.equals(item.voiceUrl)){
            palyBean.isAudioIndex=false;
            adapter.notifyItemChanged(index);
        }
        index=position;
        palyBean=item;
    }

}
