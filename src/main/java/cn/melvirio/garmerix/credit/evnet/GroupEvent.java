package cn.melvirio.garmerix.credit.evnet;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class GroupEvent extends BaseEvent {

    public static class DataBean {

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

        private String id;

        public String getId() {
            return id;
        }
    }
}
