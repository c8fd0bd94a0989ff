/*
 * Response model listing courses, each with a course count, cover URL, id and title. courseCount
 * is an int that reads 0 until assigned; the others are strings.
 */
package cn.melvirio.garmerix.fragment.studty.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class RedTableEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int courseCount;
        private String coverUrl;
        private String id;
        private String title;

        public int getCourseCount() {
            return courseCount;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
