/*
 * Lists entries with an id, a name and start and end times, all as Strings.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class MyCompetitionEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Times stay unparsed Strings, so ordering or comparing them requires conversion by
         * whoever reads the list.
         */
        private String endTime;
        private String id;
        private String name;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
