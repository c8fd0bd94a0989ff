/*
 * Shows a paged list of study items, mapping the type argument 33 to NewsType.Letter and 34 to
 * NewsType.Research, and keeps one item's play toggle in step with audio playback. The tracked
 * item is held in playBean and its row in index. onPlay records them when a toggle is pressed, and
 * the Audio subscriber flips isAudioPlay and refreshes that row on play, pause and finish events.
 * onFragmentVisibleChange rebinds the list after matching the player's current path against the
 * items, and RefreshSuccess and later onResume calls both go through it.
 */
package cn.melvirio.garmerix.fragment.studty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import cn.melvirio.garmerix.entity.PractiseEvent;
import cn.melvirio.garmerix.fragment.BaseRefreshFragment;
import cn.melvirio.garmerix.fragment.studty.entity.StudyDataEvent;

import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.entity.NewsType;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyLetterFragment extends BaseRefreshFragment implements StudyAdapter.PlayTiemKB {
    private List<StudyDataEvent.DataBean> dataBeans;
    private StudyAdapter adapter;
    private String type;
    private StudyDataEvent.DataBean playBean;
    /**
     * -1 means no row is tracked. It is set back to -1 when playback finishes.
     */
    private int index=-1;
    /**
     * onResume rebinds only from its second call onward; the first call just clears this flag.
     */
    private boolean isFirstReome=true;
    @Override
    protected NewsType getNewsType() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type=bundle.getString("type");
        }
        // Any other value, including a missing argument, gives null.
        return "33".equals(type)?NewsType.Letter:"34".equals(type)?NewsType.Research:null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Audio(MessageEvnt evnt){
        Log.i("palyBean", "Audio: palyBean");
        // Events are ignored until a row has been tracked, either through onPlay or the visibility
        // scan. msg must be non-null here. pause and audioPlay only set the flag, while MusicFinch
        // also forgets the tracked row so that later events cannot refresh it.
        if (playBean!=null) {
            Log.i("palyBean", "Audio: palyBean--" + index);
            if (evnt.msg.equals("pause")) {
                if (playBean!=null) {
                    playBean.isAudioPlay = false;
                    adapter.notifyItemChanged(index);
                }
            }
            if (evnt.msg.equals("audioPlay")) {
                playBean.isAudioPlay = true;
                adapter.notifyItemChanged(index);
            }

            if (evnt.msg.equals("MusicFinch")) {
               if (playBean!=null){
                   playBean.isAudioPlay=false;
                   adapter.notifyItemChanged(index);
                   playBean=null;
                   index=-1;
               }
            }
        }
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // When audio is playing or the float window is showing, the first voice item whose URL
        // equals the player's path becomes the tracked row, with isAudioPlay taken from the
        // player. For example, a paused player with its window still shown marks that row as not
        // playing. Voice items must have a non-null URL for this comparison.
        if (isVisible&&dataBeans!=null) {
            if (FloatWindow.get()!=null){
                if (AudioProxy.getSingleton().isPlaying()||FloatWindow.get().isShowing()){
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i).isVoice()) {
                            if (dataBeans.get(i).getVoiceUrl().equals(AudioProxy.getSingleton().getPath())) {
                                playBean = dataBeans.get(i);
                                playBean.isAudioPlay = AudioProxy.getSingleton().isPlaying();
                                index = i;
                                // Returning here skips the setNewData below, so each path rebinds
                                // only once.
                                adapter.setNewData(dataBeans);
                                return;
                            }
                        }
                    }
                }
            }
            adapter.setNewData(dataBeans);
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
    public <T> void RefreshSuccess(T data) {
        super.RefreshSuccess(data);
        if (data instanceof StudyDataEvent) {
            // Paging stays on only while a full page of pageContSize rows arrives. Data of any
            // other class is ignored.
            if (isLoadMore) {
                dataBeans.addAll(((StudyDataEvent) data).getData());
            } else {
                dataBeans = ((StudyDataEvent) data).getData();
            }
            if (((StudyDataEvent) data).getData().size() == pageContSize)
                refresh.setEnableLoadMore(true);
            else
                refresh.setEnableLoadMore(false);
            // Rebinds through the visibility path so that the playing item is looked up again in
            // the updated list.
            onFragmentVisibleChange(true);
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        dataBeans = new ArrayList<>();
        // Passes list position 0, so every onPlay call from this list reports po as 0.
        adapter=new StudyAdapter(dataBeans,activity,type,0,this);
        return adapter;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public void onPlay(int po, int index,PractiseEvent.DataBean.RecommendsBean rb, boolean isPlay) {
    }

    /**
     * If a bean with a different URL was already tracked, its flag is cleared and its row
     * refreshed before switching. The new bean and row are then recorded, and the Audio handler
     * sets the new bean's flag when the matching event arrives.
     */
    @Override
    public void onPlay(int po, int index, StudyDataEvent.DataBean rb, boolean isPlay) {
        if (playBean!=null) {
            if (!playBean.getVoiceUrl().equals(rb.getVoiceUrl())) {
                Log.i("palyBean", "onPlay: palyBean   xxxxx");
                playBean.isAudioPlay = false;
                adapter.notifyItemChanged(this.index);
            }
        }
        playBean=rb;
        this.index=index;


    }

}
