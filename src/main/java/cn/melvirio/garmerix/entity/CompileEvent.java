/*
 * Wraps a list of rows, each holding avatar, nick, content, ids, title and type as Strings plus
 * one boolean flag.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class CompileEvent extends BaseEvent {
    /**
     * The list comes under rows rather than data, unlike most responses in this package, so it is
     * read through getRows.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String avatar;
        private String content;
        private String createTime;
        private String id;
        private String nick;
        private String serviceId;
        private String title;
        private String type;
        private String userId;
        /**
         * complie is the only writable field; it is false whenever no value was assigned, and
         * setComplie lets a row be marked in place.
         */
        private boolean complie;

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

        public String getNick() {
            return nick;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isComplie() {
            return complie;
        }

        public void setComplie(boolean complie) {
            this.complie = complie;
        }
    }
}
