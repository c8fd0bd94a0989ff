/*
 * Keeps one lazily created, shared record of the current audio track (tag, title, path, position,
 * index array and play, pause, close and done flags) next to the MediaPlayer handed in through
 * ProxyMediaPlayer. Callers write state through the setters, and setTitle and setCurrentPosition
 * also pass the new value to the listeners registered by setTitleLs and startGetTime. postEvent
 * packs the stored state into a MessageEvnt, while postAudio builds one from its arguments and
 * posts it.
 */
package com.garmeRix.baselibrary.service;

import android.media.MediaPlayer;

import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class AudioProxy {
    /**
     * volatile lets the unlocked first check in getSingleton see a fully built instance published
     * by another thread.
     */
    private static volatile AudioProxy singleton = null;
    private MediaPlayer mediaPlayer;
    private boolean isPlaying = false;
    private boolean isClose = false;
    private boolean isPause = false;
    private boolean isDone = false;

    private AudioProxy() {
    }

    public static AudioProxy getSingleton() {
        if (singleton == null) {
            synchronized (AudioProxy.class) {
                // The second check under the lock keeps two racing threads from each creating an
                // instance.
                if (singleton == null) {
                    singleton = new AudioProxy();
                }
            }
        }
        return singleton;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    /**
     * Copies the stored track state into a new MessageEvnt and returns it without posting; the
     * indexs array is shared by reference, so later changes to it show in the event.
     */
    public MessageEvnt postEvent(String type) {
        MessageEvnt evn = new MessageEvnt(type);
        evn.audioTag = audioTag;
        evn.title = title;
        evn.position = position;
        evn.audioPath = path;
        evn.audioIndex = indexs;
        return evn;
    }

    /**
     * Builds the event from the arguments, not the stored fields, and posts it on the default
     * EventBus; position must be non-null, non-empty and have a non-null first element, which
     * becomes the event's position (for {4, 7} the event gets position 4 and audioIndex {4, 7}).
     */
    public void postAudio(String type, String audioTag, String title, Integer[] position, String path) {
        MessageEvnt evn = new MessageEvnt(type);
        evn.audioTag = audioTag;
        evn.title = title;
        evn.position = position[0];
        evn.audioIndex = position;
        evn.audioPath = path;
        EventBus.getDefault().post(evn);
    }

    private String audioTag;
    private String title;
    private String path;
    private int position;
    private int duration;
    private int currentPosition;
    private Disposable mDisposable;
    private Integer[] indexs;

    public Integer[] getIndexs() {
        return indexs;
    }

    public void setIndexs(Integer[] indexs) {
        this.indexs = indexs;
    }

    public AudioProxy ProxyMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        return this;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (actionTitle != null) {
            // The field is set on the caller's thread first, then the listener is called through
            // Utils.runOnUiThread.
            Utils.runOnUiThread(() -> actionTitle.title(title));
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAudioTag() {
        return audioTag;
    }

    public void setAudioTag(String audioTag) {
        this.audioTag = audioTag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private RxAction action;
    private RxActionTitle actionTitle;

    public void startGetTime(RxAction action) {
        this.action = action;
    }

    public void setTitleLs(RxActionTitle title) {
        this.actionTitle = title;
    }

    public void setCurrentPosition(int currentPosition, int duration) {
        this.duration = duration;
        this.currentPosition = currentPosition;
        // Unlike setTitle, the progress listener runs synchronously on the thread that reports the
        // position.
        if (action != null)
            action.action(currentPosition, duration);
    }

    public interface RxAction {
        void action(int currentPosition, int duration);
    }

    public interface RxActionTitle {
        void title(String title);
    }

    public boolean isPlaying() {
        try {
            // All three must hold: a player set by ProxyMediaPlayer, the player itself reporting
            // playback, and the flag set through setPlaying.
            return mediaPlayer != null && mediaPlayer.isPlaying() && isPlaying;
        } catch (IllegalStateException e) {
            // the player may be in a state where isPlaying() is not allowed
            return false;
        }
    }
}
