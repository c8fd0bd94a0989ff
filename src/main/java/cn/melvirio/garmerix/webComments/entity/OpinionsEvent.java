/*
 * Holds a list answer in which each entry has a title, a creation time and an id, all kept as
 * strings.
 */
package cn.melvirio.garmerix.webComments.entity;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class OpinionsEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }

        /**
         * Kept as the text the server sent; no date parsing happens here.
         */
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        private String id;

        public String getId() {
            return id;
        }
    }
}
