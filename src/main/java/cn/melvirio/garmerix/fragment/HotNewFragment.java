/*
 * Shows the hot-news list under a banner header and keeps one row's audio indicator in step with
 * the shared audio player. The base fragment delivers refresh results into beans, and
 * onFragmentVisibleChange pushes beans into the adapter. That same method also finds the item
 * whose voice URL matches the player's current path. palyBean and index track the playing item: an
 * audio tap sets them and a finish event clears them, and the event handler redraws that row.
 * Every row number passed to the adapter is the data index plus one, to allow for the banner.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.fragment.adapter.HotNewsAdapter;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.entity.NewsType;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotNewFragment extends BaseRefreshFragment implements OnItemClickAdapter, BaseQuickAdapter.OnItemChildClickListener {

    private HotNewsAdapter adapter;

    /**
     * Holds the data behind the adapter; a fresh load replaces it and a load-more appends to it.
     * After a replace, the adapter still holds the old list until setNewData runs.
     */
    private List<NewsDetails.DataBean> beans;
    /**
     * The item whose audio is current, or null; index is its position in beans, and -1 when there
     * is none.
     */
    private NewsDetails.DataBean palyBean;
    private int index=-1;
    /**
     * Becomes false after the first onResume, so only later resumes resync the list with the
     * player.
     */
    private boolean isFirstReome=true;
    @Override
    protected NewsType getNewsType() {
        return NewsType.HOT_NEWS;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        if (beans==null){
            beans = new ArrayList<>();
        }
        adapter = new HotNewsAdapter(beans,this, activity);
        adapter.setOnItemChildClickListener(this);
        View view = getLayoutInflater().inflate(R.layout.emtry_loading_layout, null);
        adapter.setEmptyView(view);
        return adapter;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Audio(MessageEvnt messageEvnt){
        if (palyBean!=null){
            if (messageEvnt.msg.equals("pause")){
                if (palyBean!=null) {
                    palyBean.isAudioIndex = false;
                    int row=index;
                    if (isBannerShow()){
                        // Shifts by one for the banner header row; index itself keeps the data
                        // position.
                        row=row+1;
                    }
                    adapter.notifyItemChanged(row);
                }
            }
            if (messageEvnt.msg.equals("audioPlay")){
                palyBean.isAudioIndex = true;
                int row=index;
                if (isBannerShow()){
                    row=row+1;
                }
                adapter.notifyItemChanged(row);
            }
            if (messageEvnt.msg.equals("MusicFinch")){
                if (palyBean!=null) {
                    palyBean.isAudioIndex = false;
                    int row=index;
                    if (isBannerShow()){
                        row=row+1;
                    }
                    adapter.notifyItemChanged(row);
                    palyBean=null;
                    index=-1;
                }
            }

        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
    @Override
    public <T> void RefreshSuccess(T t) {
        super.RefreshSuccess(t);
        if (t instanceof NewsDetails){
            NewsDetails details = (NewsDetails) t;
            // A full page (size equal to pageContSize) means another page may exist, so load-more
            // stays on; a short page turns it off.
            if (details.getData().size()==pageContSize){
                setLoadingMoreData(true);
            }else {
                setLoadingMoreData(false);
            }
            if (isLoadMore){
                beans.addAll(details.getData());
            }else{
                beans=details.getData();
            }
            // Pushes the new list into the adapter and matches the playing item against it again.
            onFragmentVisibleChange(true);
            if (beans.size()==0){
                View view = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
                if (adapter!=null){
                    adapter.setEmptyView(view);
                }
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible){
            // Searches only when a float window exists and audio is playing or the window is
            // showing; otherwise it just reloads the list.
            if (FloatWindow.get()!=null &&(AudioProxy.getSingleton().isPlaying()||FloatWindow.get().isShowing())){
                if (beans==null){
                    return;
                }
                for (int i=0;i<beans.size();i++){
                    NewsDetails.DataBean bean = beans.get(i);
                    if (bean.isVoice()){
                        // The first item whose voice URL equals the player's path is taken. Its
                        // flag mirrors whether the player is playing, so a paused track shows as
                        // not playing.
                        if (bean.voiceUrl.equals(AudioProxy.getSingleton().getPath())){
                            palyBean=bean;
                            palyBean.isAudioIndex = AudioProxy.getSingleton().isPlaying();
                            index=i;
                            adapter.setNewData(beans);
                            return;
                        }
                    }
                }
            }
            if (beans!=null){
                adapter.setNewData(beans);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstReome){
            onFragmentVisibleChange(true);
        }
        isFirstReome=false;
    }

    @Override
    public void OnItemClick(NewsDetails.DataBean dataBean) {
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        // A present target id takes priority over the item's own id as the detail key; likewise a
        // non-zero targetType overrides the default from getType.
        if (TextUtils.isEmpty(dataBean.targetId)){
            intent.putExtra("newsdetils",dataBean.id);
        }else {
            intent.putExtra("newsdetils",dataBean.targetId);
        }
        if (dataBean.targetType!=0){
            int type=dataBean.targetType;
            intent.putExtra("type", type);
        }else{
            intent.putExtra("type", getType());
        }
        // Passes the item's current playing flag on to the detail screen.
        intent.putExtra("audioPlay",dataBean.isAudioIndex);
        startActivity(intent);
    }
    protected int getType() {
        return 3;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onFailure() {
        super.onFailure();
        View view = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
        if (adapter!=null){
            adapter.setEmptyView(view);
        }
    }

    @Override
    protected boolean isBannerShow() {
        return true;
    }

    @Override
    protected int ModuleBanner() {
        return 3;
    }

    @Override
    public void OnItemKBClick(NewsDetails.DataBean dataBean, int position) {
        // Tapping a different audio item clears the old item's flag and redraws its row; tapping
        // an item with the same URL keeps its flag.
        if (palyBean!=null){
           if (!palyBean.voiceUrl.equals(dataBean.voiceUrl)){
               palyBean.isAudioIndex = false;
               adapter.notifyItemChanged(isBannerShow()?index+1:index);
           }
        }
        // position is an adapter position, so one is subtracted for the banner: tapping row 4
        // stores index 3.
        if (isBannerShow()){
            index=position-1;
        }else {
            index=position;
        }

        palyBean = dataBean;
    }
}
