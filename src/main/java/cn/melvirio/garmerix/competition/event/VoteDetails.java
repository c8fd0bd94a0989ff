/*
 * Holds a voting window under data, its begin and end times kept as unparsed strings.
 */
package cn.melvirio.garmerix.competition.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class VoteDetails extends BaseEvent {

    /**
     * Null when the JSON has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String voteEndTime;

        public String getVoteEndTime() {
            return voteEndTime;
        }

        private String voteBeginTime;

        public String getVoteBeginTime() {
            return voteBeginTime;
        }
    }
}
