package com.garmeRix.baselibrary.service;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * The base library's player: a JzvdStd that knows which media it plays (id and type), keeps the
 * last progress (percent) and duration, shows a play count, hands each progress on together with
 * the media id, and tells its VideoState listener when playback starts.
 */
public class MyUserActionStd extends JzvdStd {

    public int currProgress;
    public long duration_time;
    public TextView tvPlayCount;
    private String mediaId;
    /** -1 until a caller names the media type. */
    private int type = -1;
    private VideoState videoState;
    private boolean inProgress;

    public MyUserActionStd(Context context) {
        super(context);
    }

    public MyUserActionStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        tvPlayCount = new TextView(context);
        tvPlayCount.setTextColor(Color.WHITE);
        addView(tvPlayCount, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoState != null) {
            videoState.onPlaying();
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        currProgress = progress;
        duration_time = duration;
        // A subclass's four-argument form calls back into this one; the flag keeps that call
        // from being handed on again.
        if (!inProgress) {
            inProgress = true;
            try {
                onProgress(progress, position, duration, mediaId);
            } finally {
                inProgress = false;
            }
        }
    }

    /** Each progress with the id of the media playing. */
    public void onProgress(int progress, long position, long duration, String mediaId) {
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoState(VideoState videoState) {
        this.videoState = videoState;
    }

    public interface VideoState {
        void onPlaying();
    }
}
