/*
 * Each call builds a new options object, so one player's changes do not reach another's.
 */
package cn.melvirio.garmerix.second.video3;

import com.pili.pldroid.player.AVOptions;

/**
 * Player options for the short-video lists.
 */
public class Utils {

    /**
     * On-demand playback: 10 s prepare timeout, decoder chosen automatically.
     */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        // The timeout is in milliseconds, so 10 * 1000 is 10 seconds.
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        // 0 marks the stream as not live.
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_AUTO);
        return options;
    }
}
