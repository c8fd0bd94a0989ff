/*
 * Holds one competition's details under the envelope's data key: cover, name, begin and end times
 * as strings, a notice, a rank URL and three flags. Every field has only a getter, so values come
 * from parsing and are read-only afterwards.
 */
package cn.melvirio.garmerix.competition.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class CompetitionDetails extends BaseEvent {

    /**
     * Null when the JSON has no data object, so reading any DataBean getter needs a check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String rankUrl;

        public String getRankUrl() {
            return rankUrl;
        }

        private String cover;

        public String getCover() {
            return cover;
        }

        private String name;

        public String getName() {
            return name;
        }

        private String beginTime;

        public String getBeginTime() {
            return beginTime;
        }

        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        private String notice;

        public String getNotice() {
            return notice;
        }

        /**
         * The three flags are plain booleans, so each stays false when its key is absent.
         */
        private boolean vote;

        public boolean isVote() {
            return vote;
        }

        private String id;

        public String getId() {
            return id;
        }

        private boolean apply;

        public boolean isApply() {
            return apply;
        }

        private boolean answer;

        public boolean isAnswer() {
            return answer;
        }
    }
}
