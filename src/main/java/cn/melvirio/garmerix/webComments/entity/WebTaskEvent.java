/*
 * Holds a list of task entries. Each entry has a name, completion figures, a status text and
 * color, begin and end times, a type, and the flowId, taskId, id and reportId strings. Every value
 * is a string as sent, so any arithmetic or date handling is left to callers.
 */
package cn.melvirio.garmerix.webComments.entity;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class WebTaskEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String taskName;

        /**
         * Read through taskName(), not getTaskName(), unlike the other getters here.
         */
        public String taskName() {
            return taskName;
        }

        /**
         * A string, so a caller must parse it before using it as a number.
         */
        private String completePercent;

        public String getCompletePercent() {
            return completePercent;
        }

        private String completeCount;

        public String getCompleteCount() {
            return completeCount;
        }

        private String uncompleteCount;

        public String getUncompleteCount() {
            return uncompleteCount;
        }

        private String statusName;

        public String getStatusName() {
            return statusName;
        }

        /**
         * Kept as the server's text; nothing here turns it into a color value.
         */
        private String statusColor;

        public String getStatusColor() {
            return statusColor;
        }

        private String beginTime;

        public String getBeginTime() {
            return beginTime;
        }

        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        private String type;

        public String getType() {
            return type;
        }

        private String flowId;

        public String getFlowId() {
            return flowId;
        }

        private String taskId;

        public String getTaskId() {
            return taskId;
        }

        private String id;

        public String getId() {
            return id;
        }

        private String reportId;

        public String getReportId() {
            return reportId;
        }
    }
}
