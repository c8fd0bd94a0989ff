/*
 * Response wrapper holding a list of DataBean records whose fields are all strings. Two of them,
 * the like and collect markers, are turned into booleans by a text comparison.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class EducationEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String createBy;
        public String id;
        public String content;
        public String createTime;
        public String sort;
        public String hasCollect;
        public String isLike;
        public String title;
        public String pageView;
        public String voiceUrl;
        public String isDelete;

        /**
         * True only when isLike is exactly "1". The literal is the receiver, so a null isLike
         * gives false instead of throwing, and "true" or " 1" also give false.
         */
        public boolean isFocus() {
            return ("1").equals(isLike);
        }
        /**
         * Same rule applied to hasCollect; the method shares the field's name, which Java allows
         * because fields and methods live in separate namespaces.
         */
        public boolean hasCollect() {
            return ("1").equals(hasCollect);
        }

        /**
         * hasCollect and isLike are not part of this string, so a logged bean does not show the
         * flags the two helpers read.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "content='" + content + '\'' +
                    ", createBy='" + createBy + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", id='" + id + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", pageView='" + pageView + '\'' +
                    ", sort='" + sort + '\'' +
                    ", title='" + title + '\'' +
                    ", voiceUrl='" + voiceUrl + '\'' +
                    '}';
        }
    }
}
