/*
 * Response model listing the players of a vote, one DataBean per player. The list is null until
 * assigned, so callers check it before iterating.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class VoteListEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One player of a vote: the vote's id, the player's user id, name, photo and votes. */
    public static class DataBean {
        private String id;
        private String userId;
        private String targetUserName;
        private String photo;
        private int votes;
        /**
         * hasVoted is an int rather than a boolean, so callers compare it with a number; like
         * votes, it reads 0 until assigned.
         */
        private int hasVoted;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getTargetUserName() {
            return targetUserName;
        }

        public String getPhoto() {
            return photo;
        }

        public int getVotes() {
            return votes;
        }

        public int getHasVoted() {
            return hasVoted;
        }
    }
}
