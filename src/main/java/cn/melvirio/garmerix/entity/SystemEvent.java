/*
 * Holds a rows list of messages with a cover, creation time, detail, title and a read marker.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class SystemEvent extends BaseEvent {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String cover;
        private String createtime;
        private String detail;
        /**
         * isRead is an int that reads 0 when missing; the class itself gives no meaning to any
         * particular value.
         */
        private int isRead;
        private String title;

        public String getCover() {
            return cover;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDetail() {
            return detail;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getTitle() {
            return title;
        }
    }
}
