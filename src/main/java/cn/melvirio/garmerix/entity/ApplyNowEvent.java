package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class ApplyNowEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String endTime;
        private String id;
        private String imgCoverUrl;
        private String name;
        private String participantCount;
        private String restrict;
        private String startTime;
        private String totalEndTime;
        private String totalStartTime;

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }

        public String getName() {
            return name;
        }

        public String getParticipantCount() {
            return participantCount;
        }

        public String getRestrict() {
            return restrict;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTotalEndTime() {
            return totalEndTime;
        }

        public String getTotalStartTime() {
            return totalStartTime;
        }
    }
}
