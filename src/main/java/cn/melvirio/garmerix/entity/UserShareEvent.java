/*
 * Response model for sharing: its data holds a logo URL, a share URL, a synopsis and a title, all
 * strings. Every field has a getter only, so nothing in this class ever assigns them.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class UserShareEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String logoUrl;
        private String shareUrl;
        private String synopsis;
        private String title;

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getTitle() {
            return title;
        }
    }
}
