/*
 * Base class for list items that carry an optional voice URL and a playing flag.
 */
package cn.melvirio.garmerix.view.iml;

import android.text.TextUtils;

public class KBEvent {
    public boolean isVoice() {
        return !TextUtils.isEmpty(voiceUrl);

    }
    public boolean isAudioPlay = false;
    public String voiceUrl;


}
