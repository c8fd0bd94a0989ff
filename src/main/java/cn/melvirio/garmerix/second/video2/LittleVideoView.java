/*
 * A StandardGSYVideoPlayer that adds only its two constructors, so it can be named as its own type
 * in layouts and code.
 */
package cn.melvirio.garmerix.second.video2;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The one player view that the short-video pager moves into the page being shown.
 */
public class LittleVideoView extends StandardGSYVideoPlayer {

    public LittleVideoView(Context context) {
        super(context);
    }

    public LittleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
