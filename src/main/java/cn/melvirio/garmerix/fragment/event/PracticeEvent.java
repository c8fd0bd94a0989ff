/*
 * Response model listing organisations, each with an address, distance, id, cover image URL, name
 * and telephone number.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class PracticeEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        /**
         * distance is the only int field. It reads 0 until assigned, so a 0 cannot be told apart
         * from a missing value.
         */
        private int distance;
        private String id;
        private String imgCoverUrl;
        private String orgName;
        private String tel;

        public String getAddress() {
            return address;
        }

        public int getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getTel() {
            return tel;
        }
    }
}
