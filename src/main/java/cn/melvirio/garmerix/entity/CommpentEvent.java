/*
 * Holds a list of entries, each with avatar and nick, content text, a creation time, an id and
 * like fields, all kept as Strings on top of BaseEvent.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class CommpentEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String content;
        private String createTime;
        private String id;
        /**
         * islike and likeNumber are the only fields with setters, so one entry's like state can be
         * changed in place without rebuilding the list.
         */
        private String islike;
        private String likeNumber;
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

        public String getId() {
            return id;
        }

        public String getIslike() {
            return islike;
        }

        public String getLikeNumber() {
            return likeNumber;
        }

        public String getNick() {
            return nick;
        }

        public void setIslike(String islike) {
            this.islike = islike;
        }

        /**
         * No arithmetic happens here, so a caller that bumps the count must parse the String and
         * write it back in String form.
         */
        public void setLikeNumber(String likeNumber) {
            this.likeNumber = likeNumber;
        }
    }
}
