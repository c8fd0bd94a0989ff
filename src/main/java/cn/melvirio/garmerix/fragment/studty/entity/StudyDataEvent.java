/*
 * Response model listing articles, each with an author, several cover URLs, an id, a display time,
 * a title, a voice URL and a voice marker.
 */
package cn.melvirio.garmerix.fragment.studty.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class StudyDataEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String author;
        private List<String> coverUrls;
        private String id;
        private String showTime;
        private String title;
        private String voiceUrl;
        private String voice;
        /**
         * isAudioPlay is public and writable, the only mutable field here, so each entry can carry
         * its own playing state.
         */
        public boolean isAudioPlay;

        public String getAuthor() {
            return author;
        }

        public List<String> getCoverUrls() {
            return coverUrls;
        }

        public String getId() {
            return id;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getTitle() {
            return title;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        /**
         * Returns true only when voice is exactly "1"; a null voice gives false.
         */
        public boolean isVoice() {
            return "1".equals(voice);
        }
    }
}
