/*
 * Carries a list of rows under BaseEvent, each with its own id, a serviceId, title, type and
 * creation time, all kept as strings.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class CollectEvent extends BaseEvent {
    /**
     * Null until filled; getRows returns this list itself, so every caller shares one copy.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String createTime;
        private String id;
        private String serviceId;
        private String title;
        private String type;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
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
    }
}
