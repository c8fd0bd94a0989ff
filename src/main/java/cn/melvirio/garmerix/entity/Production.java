/*
 * Combines one info block, with a competition name, group name, numeric type and overall start and
 * end times, with a list of work entries, each having an id, description, numeric type and URL.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class Production extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both parts hang off getData() and are independent, so either can be null while the other
         * is set.
         */
        private InfoBean info;
        private List<WorksBean> works;

        public InfoBean getInfo() {
            return info;
        }

        public List<WorksBean> getWorks() {
            return works;
        }

        public static class InfoBean {
            private String competitionName;
            /**
             * Stored as an int that reads 0 when missing, so 0 cannot be told apart from an absent
             * value.
             */
            private int competitionType;
            private String groupName;
            private String totalEndTime;
            private String totalStartTime;

            public String getCompetitionName() {
                return competitionName;
            }

            public int getCompetitionType() {
                return competitionType;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getTotalEndTime() {
                return totalEndTime;
            }

            public String getTotalStartTime() {
                return totalStartTime;
            }
        }

        public static class WorksBean {
            private String description;
            private String id;
            /**
             * Also an int reading 0 when missing; what each number stands for is decided outside
             * this class.
             */
            private int type;
            private String url;

            public String getDescription() {
                return description;
            }

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
