/*
 * Holds a rows list whose entries give a creation time, a service id, a title and a numeric type.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class LikeEvent extends BaseEvent {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String createTime;
        private String serviceId;
        private String title;
        /**
         * type is an int here while other responses in this package keep type as a String; it
         * reads 0 when not set.
         */
        private int type;

        public String getCreateTime() {
            return createTime;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
