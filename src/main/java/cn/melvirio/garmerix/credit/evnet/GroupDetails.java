package cn.melvirio.garmerix.credit.evnet;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class GroupDetails extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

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

        private String logo;

        public String getLogo() {
            return logo;
        }

        private String id;

        public String getId() {
            return id;
        }

        private MyBean my;

        public MyBean getMy() {
            return my;
        }

        public static class MyBean {

            private String id;

            public String getId() {
                return id;
            }

            private int isLeader;

            public int getIsLeader() {
                return isLeader;
            }

            private String groupRanking;

            public String getGroupRanking() {
                return groupRanking;
            }
        }
    }
}
