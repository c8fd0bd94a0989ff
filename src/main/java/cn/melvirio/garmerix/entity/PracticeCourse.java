/*
 * Lists courses with id, title, content and a cover image URL, plus a public isloadMore flag kept
 * beside the data.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class PracticeCourse extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * isloadMore is not filled from the data; it defaults to false and is set directly by whoever
     * handles the event.
     */
    public boolean isloadMore;

    public static class DataBean {
        private String content;
        private String id;
        private String imgCoverUrl;
        private String title;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
