package cn.melvirio.garmerix.credit.evnet;

import cn.melvirio.garmerix.second.bean.GroupBean;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class GroupEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A group; the group list shows it through GroupBean (its id, picture, name, member count,
     * intro and the user's join status).
     */
    public static class DataBean extends GroupBean {

        private String logo;

        public String getLogo() {
            return logo;
        }

        private String name;

        public String getName() {
            return name;
        }

        private String memberCount;

        public String getMemberCount() {
            return memberCount;
        }

        private String no;

        public String getNo() {
            return no;
        }

        private String intro;

        public String getIntro() {
            return intro;
        }

        private int isLeader;

        public int getIsLeader() {
            return isLeader;
        }
    }
}
