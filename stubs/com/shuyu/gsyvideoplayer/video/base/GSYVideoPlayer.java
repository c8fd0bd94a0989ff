// Stand-in for GSYVideoPlayer's base player view: shows the cover, title and buttons and keeps the play state; no video is decoded.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private boolean needShowWifiTip = true;
    private boolean playing;
    private boolean pausedWhilePlaying;
    private boolean fullscreen;
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;
    private VideoAllCallBack callBack;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> {
            if (playing) {
                onVideoPause();
            } else {
                startPlayLogic();
            }
        });
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        titleParams.leftMargin = (int) (48 * getResources().getDisplayMetrics().density);
        addView(titleTextView, titleParams);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Applied by GSYVideoOptionBuilder.build. */
    public void setUp(String url, String title, String playTag, int playPosition, View thumb, VideoAllCallBack callBack) {
        this.url = url;
        this.playTag = playTag;
        this.playPosition = playPosition;
        this.callBack = callBack;
        titleTextView.setText(title);
        thumbContainer.removeAllViews();
        if (thumb != null) {
            if (thumb.getParent() instanceof ViewGroup) {
                ((ViewGroup) thumb.getParent()).removeView(thumb);
            }
            thumbContainer.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** The same view serves as the full-screen player while full screen. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return fullscreen ? this : null;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public boolean isInPlayingState() {
        return playing;
    }

    /** Marks the player as started; there is no decoder, so no frame follows. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        // No Wi-Fi tip is shown and callBack.onPrepared is never called here, unlike
        // GSYVideoPlayer, which asks before playing off Wi-Fi and reports when the source is
        // prepared.
        GSYVideoManager.instance().setCurrent(this);
        playing = true;
        startButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void onVideoPause() {
        pausedWhilePlaying = playing;
        playing = false;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** Resumes a player that onVideoPause stopped; seek is ignored as nothing is decoded. */
    public void onVideoResume(boolean seek) {
        if (pausedWhilePlaying) {
            startPlayLogic();
        }
    }

    public void release() {
        if (fullscreen) {
            quitFullscreen();
        }
        onVideoPause();
        pausedWhilePlaying = false;
    }

    /** Moves this view over the activity's content until back is pressed. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub ignores the action bar and status bar flags and moves this same view, whereas
        // GSYVideoPlayer builds a second player in the window and returns that one.
        Activity activity = findActivity(context);
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        normalParent = (ViewGroup) getParent();
        normalParams = getLayoutParams();
        normalIndex = normalParent.indexOfChild(this);
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreen = true;
        GSYVideoManager.instance().setCurrent(this);
        if (callBack != null) {
            callBack.onEnterFullscreen(url, titleTextView.getText().toString(), this);
        }
        return this;
    }

    /** Puts the view back where it was before startWindowFullscreen. */
    public void quitFullscreen() {
        if (!fullscreen) {
            return;
        }
        fullscreen = false;
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        if (callBack != null) {
            callBack.onQuitFullscreen(url, titleTextView.getText().toString(), this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
