/*
 * Lists course entries with an id, a cover image URL, a tag name, a title and a studentNo String,
 * all null when absent.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

/**
 * Page of military theory courses.
 */
public class TheoryEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String imgCoverUrl;
        /**
         * studentNo stays a String with no parsing, so any numeric use must convert it first.
         */
        private String studentNo;
        private String tagName;
        private String title;

        public String getId() {
            return id;
        }

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }

        public String getStudentNo() {
            return studentNo;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTitle() {
            return title;
        }
    }
}
