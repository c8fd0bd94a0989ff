/*
 * Response model for one vote's detail screen, wrapping a single DataBean. The counts and end time
 * are strings rather than numbers, so readers show them as given or parse them themselves; only
 * isPlayer is an int.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Vote details: cover, counts and end time; isPlayer is 1 when the user takes part.
 */
public class VoteDetails extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String endTime;
        private String imgCoverUrl;
        /**
         * As a primitive int, isPlayer reads 0 until it is assigned, which the class comment
         * counts as not taking part.
         */
        private int isPlayer;
        private String name;
        private String participantCount;
        private String voteNumbers;

        public String getEndTime() {
            return endTime;
        }

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }

        public int getIsPlayer() {
            return isPlayer;
        }

        public String getName() {
            return name;
        }

        public String getParticipantCount() {
            return participantCount;
        }

        public String getVoteNumbers() {
            return voteNumbers;
        }
    }
}
