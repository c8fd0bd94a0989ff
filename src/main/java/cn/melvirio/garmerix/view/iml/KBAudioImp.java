/*
 * Keeps the play markers of a RecyclerView list in step with a shared audio player. buildKb must
 * run after setOnKBViewLisenter, because it reads the current item from the KBView; it also
 * subscribes this object to EventBus. The fields data and index name the marked item and its
 * adapter position. onPlay moves them when an item is tapped, detectionKBData finds them again
 * after the list reloads, and Audio flips the item's flag on player messages and redraws that row.
 */
package cn.melvirio.garmerix.view.iml;

import android.util.Log;

import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.yhao.floatwindow.FloatWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  KBAudioImp<T extends KBEvent> {
    private KBView kbView;
    private int index = -1;
    private T data;

    public void setOnKBViewLisenter(KBView kbView) {
        this.kbView = kbView;
    }


    public KBAudioImp buildKb() {
        // EventBus rejects a second registration of the same subscriber, so repeated buildKb calls
        // need this guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        data = (T) kbView.getData();
        return this;
    }

    public void detectionKBData() {
        List<T> dataBeans = kbView.getListDatas();
        // The scan runs only while a player is active. On a URL match, the list's own instance
        // replaces data and takes the player's current state. If several items match, the last one
        // wins.
        if (FloatWindow.get() != null && (AudioProxy.getSingleton().isPlaying() || FloatWindow.get().isShowing())) {
            for (int i = 0; i < dataBeans.size(); i++) {
                T dataBean = dataBeans.get(i);
                if (dataBean.isVoice()) {
                    if (dataBean.voiceUrl.equals(data.voiceUrl)) {
                        data = dataBean;
                        data.isAudioPlay = AudioProxy.getSingleton().isPlaying();
                        index = i;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Audio(MessageEvnt evnt) {
        Log.i("palyBean", "Audio: palyBean");
        if (data != null) {
            Log.i("palyBean", "Audio: palyBean--" + evnt.msg);
            Log.i("palyBean", "Audio: palyBean--" + index);
            if (evnt.msg.equals("pause")) {
                if (data != null) {
                    data.isAudioPlay = false;
                    kbView.getBaseAdapter().notifyItemChanged(index);
                }
            }
            if (evnt.msg.equals("audioPlay")) {
                data.isAudioPlay = true;
                kbView.getBaseAdapter().notifyItemChanged(index);
            }
            // When playback ends, the row is redrawn as not playing, and nothing stays marked
            // until the next onPlay.
            if (evnt.msg.equals("MusicFinch")) {
                if (data != null) {
                    data.isAudioPlay = false;
                    kbView.getBaseAdapter().notifyItemChanged(index);
                    data = null;
                    index = -1;
                }


            }
        }
    }


    public void onPlay(int position, int linePosition, T kb, boolean no) {
        if (data != null) {
            // For example, if row 2 is marked with URL a and kb at position 5 has URL b, row 2 is
            // cleared and redrawn, then data becomes kb and index becomes 5.
            if (!data.voiceUrl.equals(kb.voiceUrl)) {
                data.isAudioPlay = false;
                kbView.getBaseAdapter().notifyItemChanged(index);
            }
        }
        data = kb;
        index = position;
    }
}
