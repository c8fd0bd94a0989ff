/*
 * Callers forward the list's scroll events here. onScroll records the visible positions and stops
 * playback once the playing player leaves the band. When scrolling goes idle, onScrollStateChanged
 * scans those positions for the first player whose centre lies in the band and starts it. Both
 * paths share the playing field, and the scan relies on onScroll having run first, since the
 * positions otherwise stay at 0.
 */
package cn.melvirio.garmerix.second.video;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Plays the list's video whose player (view id playId) sits between rangeTop and rangeBottom on
 * screen once scrolling stops, and stops the playing one when it leaves that band.
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible;
    private int lastVisible;
    private GSYVideoPlayer playing;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        if (playing != null && playing.isInPlayingState() && !inRange(playing)) {
            // Releases every GSY player, not only this one, and then forgets it.
            GSYVideoManager.releaseAllVideos();
            playing = null;
        }
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // A negative first position, such as -1 from an empty list, means there is nothing to
        // play.
        if (layoutManager == null || firstVisible < 0) {
            return;
        }
        for (int i = firstVisible; i <= lastVisible; i++) {
            View item = layoutManager.findViewByPosition(i);
            View player = item == null ? null : item.findViewById(playId);
            // The first item in visible order whose player centre is in the band wins; later items
            // are not checked.
            if (player instanceof GSYVideoPlayer && inRange(player)) {
                GSYVideoPlayer video = (GSYVideoPlayer) player;
                // A player that is already playing is left alone, so settling on the same item
                // does not restart it.
                if (!video.isInPlayingState()) {
                    video.startPlayLogic();
                }
                playing = video;
                return;
            }
        }
    }

    private boolean inRange(View player) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (!player.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Uses the centre of the visible, clipped part: a visible rect from 600 to 1000 has centre
        // 800, which is inside a 300 to 900 band.
        int center = rect.centerY();
        return center >= rangeTop && center <= rangeBottom;
    }
}
