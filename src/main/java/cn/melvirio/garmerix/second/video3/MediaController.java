/*
 * The PLDroid player hands itself over through setMediaPlayer and the video view through
 * setAnchorView. The anchor step walks up from the view until an ancestor contains
 * controller_stop_play, then wires that button to toggle play and pause and refresh its icon.
 * show, hide and setEnabled act on this view's visibility and the button's enabled state. Either
 * call may come first: clicks are ignored and the icon is left alone until a player is set.
 */
package cn.melvirio.garmerix.second.video3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;

import com.pili.pldroid.player.IMediaController;

/**
 * Controller of a short-video item: the item's controller_stop_play button pauses and resumes the
 * player this controller is given.
 */
public class MediaController extends FrameLayout implements IMediaController {

    private MediaPlayerControl player;
    private View pauseButton;
    private boolean instantSeeking;

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether dragging a seek bar seeks at once or on release; this controller has no seek bar. */
    public void setInstantSeeking(boolean seekWhenDragging) {
        instantSeeking = seekWhenDragging;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    /** Finds the pause/play button in the item that holds the anchor (the video view). */
    @Override
    public void setAnchorView(View view) {
        View parent = view;
        View button = null;
        // Stops at the nearest ancestor whose subtree holds the button, or at the top of the view
        // tree with button still null; because whole subtrees are searched, the button may belong
        // to a sibling of the anchor.
        while (button == null && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
            button = parent.findViewById(R.id.controller_stop_play);
        }
        pauseButton = button;
        if (pauseButton != null) {
            pauseButton.setOnClickListener(v -> {
                if (player == null) {
                    return;
                }
                // Toggles on the player's current state, then redraws the icon to match.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                updatePauseButton();
            });
            // Sets the icon right away so it matches the player before any click.
            updatePauseButton();
        }
    }

    private void updatePauseButton() {
        // Only an ImageView gets its icon changed: the pause icon while playing, the play icon
        // otherwise.
        if (pauseButton instanceof ImageView && player != null) {
            ((ImageView) pauseButton).setImageResource(player.isPlaying()
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    @Override
    public void show() {
        // Shows this controller view only; the button found through the anchor may sit outside it
        // and is not affected.
        setVisibility(VISIBLE);
        updatePauseButton();
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
    }
}
