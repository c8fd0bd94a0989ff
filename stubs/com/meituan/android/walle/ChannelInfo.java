// Stand-in for Walle's ChannelInfo: the channel written into the APK signing block.
package com.meituan.android.walle;

public class ChannelInfo {
    private final String channel;

    /**
     * This stub holds no extra info, unlike Walle's ChannelInfo, which also has getExtraInfo.
     */
    ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
