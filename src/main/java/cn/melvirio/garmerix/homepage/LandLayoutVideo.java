/*
 * Adds no behaviour of its own to StandardGSYVideoPlayer; both constructors pass straight to it,
 * so it can be built in code or inflated from a layout.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The detail pages' player view.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
