/*
 * Unlike its neighbours it does not extend BaseEvent; it holds a settable course list and a public
 * isLoadMore flag.
 */
package cn.melvirio.garmerix.entity;

import java.util.List;

public class TheoryEventSkill {
    private List<DataBean> data;

    /**
     * isLoadMore defaults to false and lives outside the data list, so setData leaves it untouched
     * and callers set it directly.
     */
    public boolean isLoadMore;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        private String courseCount;
        private String id;
        private String imgCoverUrl;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCourseCount() {
            return courseCount;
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
