package cn.melvirio.garmerix.credit.evnet;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class StudyReportScore extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String day;

        public String getDay() {
            return day;
        }

        private float score;

        public float getScore() {
            return score;
        }
    }
}
