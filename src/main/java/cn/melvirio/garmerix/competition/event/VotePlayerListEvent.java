/*
 * Holds vote candidates under data. Each has a target user id and name, a photo, a street name, a
 * company, a vote count and two int flags.
 */
package cn.melvirio.garmerix.competition.event;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class VotePlayerListEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int votes;

        public int getVotes() {
            return votes;
        }

        /**
         * votes and hasVoted are the only fields with setters. This lets a list item be changed in
         * place after voting without reloading the list.
         */
        public void setVotes(int votes) {
            this.votes = votes;
        }

        private int hasVoted;

        public int getHasVoted() {
            return hasVoted;
        }

        public void setHasVoted(int hasVoted) {
            this.hasVoted = hasVoted;
        }

        private String targetUserId;

        public String getTargetUserId() {
            return targetUserId;
        }

        private String photo;

        public String getPhoto() {
            return photo;
        }

        private String targetUserName;

        public String getTargetUserName() {
            return targetUserName;
        }

        private String streetName;

        public String getStreetName() {
            return streetName;
        }

        private String company;

        public String getCompany() {
            return company;
        }

        /**
         * Kept as an int rather than a boolean, so it can carry more than two states. It has no
         * setter.
         */
        private int btnVote;

        public int getBtnVote() {
            return btnVote;
        }
    }
}
