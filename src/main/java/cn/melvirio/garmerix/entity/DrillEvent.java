/*
 * Carries one record with avatar and nick, content, a creation time and a list of cover image
 * URLs.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class DrillEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String content;
        private String createTime;
        /**
         * Covers come as a list rather than a single URL; the list is null when absent, so check
         * it before indexing into it.
         */
        private List<String> imgCoverUrls;
        private String nick;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getImgCoverUrls() {
            return imgCoverUrls;
        }

        public String getNick() {
            return nick;
        }
    }
}
