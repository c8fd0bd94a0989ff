package cn.melvirio.garmerix.credit.evnet;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class GroupApplyForEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        private String nick;

        public String getNick() {
            return nick;
        }

        private String score;

        public String getScore() {
            return score;
        }

        private String id;

        public String getId() {
            return id;
        }
    }
}
