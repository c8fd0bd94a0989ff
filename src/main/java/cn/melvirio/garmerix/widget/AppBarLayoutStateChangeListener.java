/*
 * OffsetChanged runs on every callback, before the state is worked out. onStateChanged runs only
 * when the new state differs from the last one.
 */
package cn.melvirio.garmerix.widget;

import android.support.design.widget.AppBarLayout;

/**
 * Turns an AppBarLayout's offset into expanded / collapsed / in-between states, reporting each
 * state once when it is entered, and passes every offset on.
 */
public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    /**
     * Because it starts as INTERMEDIATE, a first in-between offset is not reported, while a first
     * offset of 0 reports EXPANDED.
     */
    private State mCurrentState = State.INTERMEDIATE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        OffsetChanged(verticalOffset);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // Offsets are 0 or negative as the bar scrolls up. With a range of 300, -300 gives
            // COLLAPSED and -150 gives INTERMEDIATE.
            state = State.COLLAPSED;
        } else {
            state = State.INTERMEDIATE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void OffsetChanged(int verticalOffset);
}
