package cn.melvirio.garmerix.credit.evnet;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class ScoreListEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String typeName;

        public String getTypeName() {
            return typeName;
        }

        private String time;

        public String getTime() {
            return time;
        }

        private String score;

        public String getScore() {
            return score;
        }
    }
}
