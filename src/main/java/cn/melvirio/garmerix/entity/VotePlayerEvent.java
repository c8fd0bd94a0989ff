/*
 * Response model for one vote player's page. Its data pairs an InfoBean, holding the profile and
 * vote count, with a list of WorksBean entries that each have a description, a type and a URL.
 * Callers reach the profile through getData().getInfo() and the entries through
 * getData().getWorks(). Either level may be null if it was never assigned.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class VotePlayerEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;
        private List<WorksBean> works;

        public InfoBean getInfo() {
            return info;
        }

        public List<WorksBean> getWorks() {
            return works;
        }

        public static class InfoBean {
            /**
             * competitionParticipantType is an int code, while voteNumbers in the same bean is a
             * string.
             */
            private int competitionParticipantType;
            private String department;
            private String imageUrl;
            private String name;
            private String voteNumbers;

            public int getCompetitionParticipantType() {
                return competitionParticipantType;
            }

            public String getDepartment() {
                return department;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public String getVoteNumbers() {
                return voteNumbers;
            }
        }

        public static class WorksBean {
            private String description;
            /**
             * type is a string, so entries are told apart by comparing text, not through an enum.
             */
            private String type;
            private String url;

            public String getDescription() {
                return description;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
