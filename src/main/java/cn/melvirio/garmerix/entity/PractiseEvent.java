/*
 * Defines nested record types only; the outer class adds no fields to BaseEvent.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class PractiseEvent extends BaseEvent {
    public static class DataBean {
        public static class RecommendsBean {
            private String imgCoverUrl;
            /**
             * voice is private and read only through isVoice, which returns true just for the
             * exact String "1"; null, "0" or " 1" all give false.
             */
            private String voice;
            public String author;
            public String content;
            public int courseCount;
            public List<String> coverUrls;
            public String id;
            public boolean isAudioPlay;
            public String showTime;
            public String title;
            public String voiceUrl;

            public String getImgCoverUrl() {
                return imgCoverUrl;
            }

            public boolean isVoice() {
                return "1".equals(voice);
            }
        }
    }
}
