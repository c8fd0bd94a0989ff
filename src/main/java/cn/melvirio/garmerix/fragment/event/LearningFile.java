/*
 * Response model whose data lists categories, each holding a category value and a categoryName,
 * both strings read through getters.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class LearningFile extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String category;
        private String categoryName;

        public String getCategory() {
            return category;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
