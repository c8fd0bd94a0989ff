/*
 * Lists categories, each with an id, a name, two boolean flags and its own list of items typed as
 * NewsDetails.DataBean.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import cn.melvirio.garmerix.fragment.event.NewsDetails;

import java.util.List;

public class RecommendDatas extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Both flags read false when absent, and they are only read here, never set, so a category
         * without visible reads as false.
         */
        private boolean meida;
        private boolean visible;
        private List<NewsDetails.DataBean> recommends;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isMeida() {
            return meida;
        }

        public boolean isVisible() {
            return visible;
        }

        public List<NewsDetails.DataBean> getRecommends() {
            return recommends;
        }
    }
}
