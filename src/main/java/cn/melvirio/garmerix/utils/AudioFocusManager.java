/*
 * Requests lasting focus on the music stream for a single listener and passes the system's focus
 * changes on to it as start or pause calls. The manager itself is what it registers with
 * AudioManager, so the same instance must be used to release focus.
 */
package cn.melvirio.garmerix.utils;

import android.content.Context;
import android.media.AudioManager;

import com.garmeRix.baselibrary.Utils.Utils;

/**
 * Asks Android for the music stream's audio focus and tells the listener when playback may go on
 * (focus gained) or must pause (focus lost for a while or for good).
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public interface AudioListener {
        void start();

        void pause();
    }

    private final AudioManager audioManager;
    private AudioListener listener;

    public AudioFocusManager() {
        audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The listener is stored before the request so that any later focus change reaches it; the
     * returned value is AudioManager's request result, which the caller checks to see whether
     * focus was granted.
     */
    public int requestTheAudioFocus(AudioListener listener) {
        this.listener = listener;
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Focus changes stop after this call, but the listener is kept until the next request replaces
     * it.
     */
    public void releaseTheAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (listener == null) {
            return;
        }
        // Only gain and the two loss values are handled; any other value, such as a duckable
        // transient loss, is ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            listener.start();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            listener.pause();
        }
    }
}
