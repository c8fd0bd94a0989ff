/*
 * Response model holding a list of entries, each with day, id, name and time strings that are read
 * only through getters; data stays null when the response lacks it.
 */
package cn.melvirio.garmerix.activity.table;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class TableEvent extends BaseEvent {
    /**
     * Null when the response lacks data, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry of the list; all four values are kept as strings, exactly as they arrive.
     */
    public static class DataBean {
        private String day;
        private String id;
        private String name;
        private String time;

        public String getDay() {
            return day;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
    }
}
