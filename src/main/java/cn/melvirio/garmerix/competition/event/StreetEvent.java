/*
 * Holds a list of id and name pairs under data. They are read-only once parsed.
 */
package cn.melvirio.garmerix.competition.event;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class StreetEvent extends BaseEvent {

    /**
     * Null when the JSON omits data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

        private String name;

        public String getName() {
            return name;
        }
    }
}
