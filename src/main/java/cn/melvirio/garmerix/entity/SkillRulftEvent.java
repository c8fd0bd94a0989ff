/*
 * Carries the detail of one skill task in a single DataBean, including its cost, needed time and
 * days, finish state and images.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class SkillRulftEvent extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public int consume;
        public String content;
        public String createTime;
        public int needTime;
        public String id;
        public String imgCoverUrl;
        public String isDelete;
        public int needDays;
        public int pageView;
        public String title;
        public int score;
        public String videoUrl;
        public String isFinish;
        /**
         * Images arrive both as this list and as the single string imgs; the bean does not convert
         * between them.
         */
        public List<String> imgList;
        public String imgs;
        public int joinNo;
        /**
         * Only "1" counts as finished; null or any other code gives false.
         */
        public boolean isFinish() {
            return "1".equals(isFinish);
        }
    }
}
