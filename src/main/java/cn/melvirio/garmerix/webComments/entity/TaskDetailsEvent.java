/*
 * Holds one task's details under data: content, a number, remarks, and lists of image and link
 * strings.
 */
package cn.melvirio.garmerix.webComments.entity;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class TaskDetailsEvent extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }

        /**
         * A string, not a numeric type, so callers get the text exactly as sent.
         */
        private String number;

        public String getNumber() {
            return number;
        }

        /**
         * Plain strings; nothing here checks or resolves them.
         */
        private List<String> imageList;

        public List<String> getImageList() {
            return imageList;
        }

        private List<String> linkList;

        public List<String> getLinkList() {
            return linkList;
        }

        private String remarks;

        public String getRemarks() {
            return remarks;
        }
    }
}
