/*
 * Event carrying a list of card records, each with id, certificate id, check status, logo URL and
 * name as strings. Nothing in this class sets them.
 */
package cn.melvirio.garmerix.userInfo.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class UserCardEvent extends BaseEvent {
    /**
     * Null unless filled by code outside this class, and may be empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String certificateId;
        private String checkStatus;
        private String id;
        private String logoUrl;
        private String name;

        public String getCertificateId() {
            return certificateId;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getId() {
            return id;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }
    }
}
