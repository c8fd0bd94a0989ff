/*
 * Response model whose data lists items, each with a creation time, id, cover image URL, synopsis
 * and title. All are strings read through getters only.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class BenefitEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private String id;
        private String imgCoverUrl;
        private String synopsis;
        private String title;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getTitle() {
            return title;
        }
    }
}
