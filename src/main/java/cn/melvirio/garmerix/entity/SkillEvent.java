/*
 * Delivers one page of skill entries as a list of DataBean, together with a load-more flag. Beans
 * expose their fields directly and keep the server's mix of string flags and int counters.
 * toString prints every field for logging.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class SkillEvent extends BaseEvent {
    /**
     * Public and false by default, so the receiver sees true only if the sender sets it.
     */
    public boolean isLoadMore;

    /**
     * Stays null until setData is called, so receivers should check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean{

        public String content;
        public String createBy;
        public String createTime;
        public String id;
        /**
         * A single cover url and a list of cover urls both exist, and nothing here keeps them in
         * step.
         */
        public String imgCoverUrl;
        public String isDelete;
        /**
         * Stored as text rather than a boolean, and no helper converts it here, so callers compare
         * it against the expected code string.
         */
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
        public List<String> imgCoverUrls;
        public int joinNo;
        public String tagName;

        @Override
        public String toString() {
            return "DataBean{" +
                    "content='" + content + '\'' +
                    ", createBy='" + createBy + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", id='" + id + '\'' +
                    ", imgCoverUrl='" + imgCoverUrl + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", isVideo='" + isVideo + '\'' +
                    ", pageView=" + pageView +
                    ", score=" + score +
                    ", studentNo=" + studentNo +
                    ", joinNo=" + joinNo +
                    ", tagName='" + tagName + '\'' +
                    ", tag='" + tag + '\'' +
                    ", title='" + title + '\'' +
                    ", updateBy='" + updateBy + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", videoCoverUrl='" + videoCoverUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", imgCoverUrls=" + imgCoverUrls +
                    '}';
        }
    }
}
