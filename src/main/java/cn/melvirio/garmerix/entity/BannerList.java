package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class BannerList extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String innerId;
        private String module;
        private String outerUrl;
        private String type;

        public String getInnerId() {
            return innerId;
        }

        public String getModule() {
            return module;
        }

        public String getOuterUrl() {
            return outerUrl;
        }

        public String getType() {
            return type;
        }
    }
}
