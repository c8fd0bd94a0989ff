package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Competition details; flags such as isImage and isWorksImage hold "1" for true.
 */
public class ApplyDetails extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String endTime;
        private String id;
        private String imgCoverUrl;
        private String isImage;
        private String isWorksImage;
        private String isWorksVideo;
        private String name;
        private String notice;
        private String participantCount;
        private int participantType;
        private String restrict;
        private String rule;
        private String startTime;
        private String status;
        private String synopsis;
        private int type;

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }

        public String getIsImage() {
            return isImage;
        }

        public String getIsWorksImage() {
            return isWorksImage;
        }

        public String getIsWorksVideo() {
            return isWorksVideo;
        }

        public String getName() {
            return name;
        }

        public String getNotice() {
            return notice;
        }

        public String getParticipantCount() {
            return participantCount;
        }

        public int getParticipantType() {
            return participantType;
        }

        public String getRestrict() {
            return restrict;
        }

        public String getRule() {
            return rule;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public int getType() {
            return type;
        }
    }
}
