/*
 * Maps a channel name to a fixed numeric tag string through one static lookup. The injectable
 * constructor only lets Dagger supply an instance; the lookup itself needs none.
 */
package com.garmeRix.baselibrary.Utils;

import javax.inject.Inject;

/**
 * @Function : 获取渠道tag
 */


public class ChannelUtils {
    @Inject
    public ChannelUtils() {

    }

    /**
     * Exact, case-sensitive match on the name: "xiaomi" gives "4" and "Xiaomi" gives "". Case
     * order has no effect, so "yinyongbao" still maps to "1" though it sits near the end.
     */
    public static String getChannelID(String channel) {
        String channelNum = "";
        // Switching on a String calls its hashCode, so a null channel throws NullPointerException
        // instead of reaching the default branch.
        switch (channel) {
            case "huawei":
                channelNum = "2";
                break;
            case "360":
                channelNum = "3";
                break;
            case "xiaomi":
                channelNum = "4";
                break;
            case "baidu":
                channelNum = "5";
                break;
            case "oppo":
                channelNum = "6";
                break;
            case "lianxiang":
                channelNum = "7";
                break;
            case "anzhi":
                channelNum = "8";
                break;
            case "sanxing":
                channelNum = "9";
                break;
            case "liantong":
                channelNum = "10";
                break;
            case "pp":
                channelNum = "11";
                break;
            case "vivo":
                channelNum = "12";
                break;
            case "yingyonghui":
                channelNum = "13";
                break;
            case "sougou":
                channelNum = "14";
                break;
            case "meizu":
                channelNum = "15";
                break;
            case "jinli":
                channelNum = "16";
                break;
            case "leshi":
                channelNum = "17";
                break;
            case "jifeng":
                channelNum = "18";
                break;
            case "aiqiyi":
                channelNum = "19";
                break;
            case "yinyongbao":
                channelNum = "1";
                break;
            case "qita":
                channelNum = "99";
                break;
            // Any name not listed returns an empty string, never null, so callers must treat "" as
            // unknown.
            default:
                channelNum = "";
                break;
        }
        return channelNum;
    }


}
