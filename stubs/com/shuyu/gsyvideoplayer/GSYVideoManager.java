// Stand-in for GSYVideoPlayer's GSYVideoManager: remembers which player (tag and position) was started; no video is decoded.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    public static final String TAG = "GSYVideoManager";
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoPlayer current;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player when it starts, so the previous one stops. */
    public void setCurrent(GSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public int getPlayPosition() {
        return current == null ? -1 : current.getPlayPosition();
    }

    public String getPlayTag() {
        return current == null ? "" : current.getPlayTag();
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** Nothing is decoded here, so the video size is unknown (0). */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    /**
     * The activity argument is ignored here, and only the last started player's full-screen flag
     * is checked, whereas GSYVideoPlayer looks for its full-screen view inside that activity's
     * content.
     */
    public static boolean isFullState(Activity activity) {
        return INSTANCE.current != null && INSTANCE.current.isIfCurrentIsFullscreen();
    }

    /** Leaves full screen when a player is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer player = INSTANCE.current;
        if (player != null && player.isIfCurrentIsFullscreen()) {
            player.quitFullscreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            GSYVideoPlayer player = INSTANCE.current;
            INSTANCE.current = null;
            player.release();
        }
    }
}
