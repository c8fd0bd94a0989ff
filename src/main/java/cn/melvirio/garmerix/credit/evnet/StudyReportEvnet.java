package cn.melvirio.garmerix.credit.evnet;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class StudyReportEvnet extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nick;

        public String getNick() {
            return nick;
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        private String reportBackgroundUrl;

        public String getReportBackgroundUrl() {
            return reportBackgroundUrl;
        }

        private String score;

        public String getScore() {
            return score;
        }

        private String totalRanking;

        public String getTotalRanking() {
            return totalRanking;
        }

        private int isGraduated;

        public int getIsGraduated() {
            return isGraduated;
        }

        private String certificateUrl;

        public String getCertificateUrl() {
            return certificateUrl;
        }
    }
}
