// Stand-in for PLDroidPlayer's player states.
package com.pili.pldroid.player;

public enum PlayerState {
    /**
     * This stub has fewer states than PLDroidPlayer's enum, which also has PREPARED and BUFFERING,
     * for example.
     */
    IDLE, PREPARING, PLAYING, PAUSED, COMPLETED, ERROR
}
