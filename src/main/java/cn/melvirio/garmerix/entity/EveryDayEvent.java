/*
 * Response envelope with a status code, a message and one DataBean payload, where success means
 * the code is exactly 200. DataBean is a serializable record of counts, rule texts, image links
 * and a ranking list. Its plain getters and setters neither validate nor copy.
 */
package cn.melvirio.garmerix.entity;

import java.io.Serializable;
import java.util.List;

public class EveryDayEvent {

    /**
     * Has no initialiser, so it stays 0 until assigned, and 0 makes IsSuccess false.
     */
    public int code;

    public String msg;

    /**
     * Only 200 counts as success; 201, 0 or any other code returns false.
     */
    public boolean IsSuccess() {
        return code == 200;
    }

    /**
     * Never returns null: a missing msg comes back as an empty string, so callers need no null
     * check.
     */
    public String getMessage() {
        return msg != null ? msg : "";
    }

    /**
     * Reads the same field as the public code, so both routes always agree.
     */
    public int getCode() {
        return code;
    }

    /**
     * Stays null until setData is called, so getData can return null even when IsSuccess is true.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;

    }

    /**
     * Implements Serializable, so the ranking list's elements must also be serializable when the
     * bean is written, or writing fails with NotSerializableException. No serialVersionUID is
     * declared, so the JVM derives one from the class shape, and adding or renaming fields makes
     * older serialized copies unreadable.
     */
    public static class DataBean implements Serializable {

        /**
         * No field has an initialiser: absent int counts read as 0 and absent strings as null.
         */
        private int bonusQuestionCount;
        /**
         * The rule texts are stored verbatim; nothing here parses or formats them.
         */
        private String bonusQuestionRule;
        private int bonusQuestionScore;
        private int bonusRankingCount;
        private String bonusRankingRule;
        private int bonusRankingScore;
        private String createTime;
        private String iconUrl;
        private String id;
        private String imgUrl;
        /**
         * isComplete and isDelete are strings, not booleans, and unlike EducationEvent there is no
         * helper turning them into flags, so callers must compare the text themselves.
         */
        private String isComplete;
        private String isDelete;
        private int optimalCount;
        /**
         * Each count and its "real" counterpart are kept as separate values, and nothing here
         * derives one from the other.
         */
        private int participantCount;
        private int participantRealCount;
        private int questionCount;
        private String rule;
        private int visitorCount;
        private int visitorRealCount;
        /**
         * setRanking stores the list reference as given and getRanking returns it unchanged, so
         * edits to the list are seen by every holder of it.
         */
        private List<Ranking> ranking;

        /**
         * The accessors below apply no range checks, so negative counts or null rule texts pass
         * through unchanged.
         */
        public int getBonusQuestionCount() {
            return bonusQuestionCount;
        }

        public void setBonusQuestionCount(int bonusQuestionCount) {
            this.bonusQuestionCount = bonusQuestionCount;
        }

        public String getBonusQuestionRule() {
            return bonusQuestionRule;
        }

        public void setBonusQuestionRule(String bonusQuestionRule) {
            this.bonusQuestionRule = bonusQuestionRule;
        }

        public int getBonusQuestionScore() {
            return bonusQuestionScore;
        }

        public void setBonusQuestionScore(int bonusQuestionScore) {
            this.bonusQuestionScore = bonusQuestionScore;
        }

        public int getBonusRankingCount() {
            return bonusRankingCount;
        }

        public void setBonusRankingCount(int bonusRankingCount) {
            this.bonusRankingCount = bonusRankingCount;
        }

        public String getBonusRankingRule() {
            return bonusRankingRule;
        }

        public void setBonusRankingRule(String bonusRankingRule) {
            this.bonusRankingRule = bonusRankingRule;
        }

        public int getBonusRankingScore() {
            return bonusRankingScore;
        }

        public void setBonusRankingScore(int bonusRankingScore) {
            this.bonusRankingScore = bonusRankingScore;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(String isComplete) {
            this.isComplete = isComplete;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public int getOptimalCount() {
            return optimalCount;
        }

        public void setOptimalCount(int optimalCount) {
            this.optimalCount = optimalCount;
        }

        public int getParticipantCount() {
            return participantCount;
        }

        public void setParticipantCount(int participantCount) {
            this.participantCount = participantCount;
        }

        public int getParticipantRealCount() {
            return participantRealCount;
        }

        public void setParticipantRealCount(int participantRealCount) {
            this.participantRealCount = participantRealCount;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getVisitorCount() {
            return visitorCount;
        }

        public void setVisitorCount(int visitorCount) {
            this.visitorCount = visitorCount;
        }

        public int getVisitorRealCount() {
            return visitorRealCount;
        }

        public void setVisitorRealCount(int visitorRealCount) {
            this.visitorRealCount = visitorRealCount;
        }

        public List<Ranking> getRanking() {
            return ranking;
        }

        public void setRanking(List<Ranking> ranking) {
            this.ranking = ranking;
        }

        /**
         * Prints every field, the ranking list through its own toString; a null list or null
         * string shows as the text null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "bonusQuestionCount=" + bonusQuestionCount +
                    ", bonusQuestionRule='" + bonusQuestionRule + '\'' +
                    ", bonusQuestionScore=" + bonusQuestionScore +
                    ", bonusRankingCount=" + bonusRankingCount +
                    ", bonusRankingRule='" + bonusRankingRule + '\'' +
                    ", bonusRankingScore=" + bonusRankingScore +
                    ", createTime='" + createTime + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", id='" + id + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", isComplete='" + isComplete + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", optimalCount=" + optimalCount +
                    ", participantCount=" + participantCount +
                    ", participantRealCount=" + participantRealCount +
                    ", questionCount=" + questionCount +
                    ", rule='" + rule + '\'' +
                    ", visitorCount=" + visitorCount +
                    ", visitorRealCount=" + visitorRealCount +
                    ", ranking=" + ranking +
                    '}';
        }
    }
}
