/*
 * Response model for one page of courses, whose list can be replaced through setData. isLoadMore
 * is a plain public flag that this class never reads or writes.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

/**
 * Page of theory or skill courses; isLoadMore tells whether the page is appended to the list.
 */
public class TheoryEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Defaults to false, so a page counts as a fresh list unless the flag is set to true.
     */
    public boolean isLoadMore;

    public static class DataBean {
        private int courseCount;
        private String id;
        private String imgCoverUrl;
        private String title;

        public int getCourseCount() {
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
