/*
 * Carries one theory lesson's detail in a single DataBean with public fields: text content, cover
 * and video urls, counters and flags.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class TheoryDetail extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public String content;
        public String createBy;
        public String createTime;
        /**
         * Raw string with no boolean helper in this bean, so callers compare the code themselves.
         */
        public String hasCollect;
        public String id;
        public String imgCoverUrl;
        public String isDelete;
        public String isVideo;
        public int pageView;
        public int score;
        public int studentNo;
        public String tag;
        public String title;
        public String updateBy;
        public String updateTime;
        public String videoCoverUrl;
        public String videoUrl;
    }
}
