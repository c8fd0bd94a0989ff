// Stand-in for PLDroidPlayer's video view: a plain view that keeps the player's state; no video is decoded here.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private String videoPath;
    private PlayerState state = PlayerState.IDLE;
    private int displayAspectRatio = ASPECT_RATIO_ORIGIN;
    private boolean looping;
    private View bufferingIndicator;
    private AVOptions options;
    private PLOnInfoListener onInfoListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The options are only stored here and nothing reads them. The library applies them to its
     * player.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
        requestLayout();
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    public void setMediaController(IMediaController controller) {
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(true);
        }
    }

    /**
     * This listener is stored but never called in this stub, and neither is the size listener, so
     * no rendering-start or size event ever arrives.
     */
    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        state = PlayerState.PREPARING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public void start() {
        // This stub goes straight to PLAYING without decoding anything, where the library first
        // prepares the stream.
        if (videoPath != null) {
            state = PlayerState.PLAYING;
        }
    }

    @Override
    public void pause() {
        if (state == PlayerState.PLAYING) {
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        state = PlayerState.IDLE;
        videoPath = null;
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    @Override
    public long getDuration() {
        // This stub always returns 0, as does getCurrentPosition, and seekTo does nothing. The
        // library reports and seeks within the real stream.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(long position) {
    }
}
