/*
 * Holds a list of records read off a BaseEvent answer. Each DataBean keeps avatar, nick, comment,
 * creation time and donation amount as strings, and turns its like flag into a boolean on read.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class BeneDetailsEvent extends BaseEvent {
    /**
     * Nothing here assigns this list, so getData returns null until something else fills the
     * field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String comment;
        private String createTime;
        private String donationAmount;
        private String id;
        private String nick;
        private String like;

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDonationAmount() {
            return donationAmount;
        }

        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        /**
         * True only for the exact string "1"; a null, "0", "true" or " 1" value all give false.
         */
        public boolean isLike() {
            return "1".equals(like);
        }
    }
}
