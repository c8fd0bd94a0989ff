package cn.melvirio.garmerix.entity;

import java.util.List;

public class AnswerRankingEvent {
    private int rank;
    private String team;
    private String name;
    private String department;
    private String imageUrl;
    private String score;
    private int duration;
    private List<MembersBean> members;

    public int getRank() {
        return rank;
    }

    public String getTeam() {
        return team;
    }

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScore() {
        return score;
    }

    public int getDuration() {
        return duration;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public static class MembersBean {
        private String department;
        private int duration;
        private String imageUrl;
        private String name;
        private String score;

        public String getDepartment() {
            return department;
        }

        public int getDuration() {
            return duration;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }
    }
}
