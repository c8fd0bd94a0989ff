/*
 * Holds study categories under data. Each has a display name, a category value and how many
 * questions it holds.
 */
package cn.melvirio.garmerix.competition.event;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class StudyListEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * An int, so it reads 0 when the key is missing.
         */
        private int categoryQuestionCount;

        public int getCategoryQuestionCount() {
            return categoryQuestionCount;
        }

        private String category;

        public String getCategory() {
            return category;
        }
    }
}
