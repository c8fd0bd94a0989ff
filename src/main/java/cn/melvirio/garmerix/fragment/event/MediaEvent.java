/*
 * Event wrapping a list of media posts for a multi-type list adapter. Each DataBean keeps every
 * field as a public String and is Serializable, so it can be passed whole. Each item reports its
 * view type by parsing its type field. toString prints every field for logging.
 */
package cn.melvirio.garmerix.fragment.event;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garmeRix.baselibrary.entity.BaseEvent;

import java.io.Serializable;
import java.util.List;

public class MediaEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * MultiItemEntity lets a multi-type adapter choose a layout for each item from getItemType.
     */
    public static class DataBean implements Serializable, MultiItemEntity{

        public  String author;
        public String checkStatus;
        public String clickNumber;
        public String commentNumber;
        public String content;
        public String createTime;
        public String id;
        public String imgCoverUrl;
        /**
         * Flags such as isDelete, isFocus and isLike are Strings, not booleans, so they must be
         * compared as text.
         */
        public String isDelete;
        public String isFocus;
        public String isLike;
        public String likeNumber;
        public String shareNumber;
        public String tag;
        public String title;
        public String type;
        public String weMediaUserId;
        public String weMediaUserIntro;
        public String weMediaUserLogoUrl;
        public String weMediaUserName;
        public String updateTime;

        @Override
        public int getItemType() {
            // A null type maps to view type 0. Otherwise the text must be a decimal int: "2" gives
            // 2, while "" or "abc" throws NumberFormatException.
            return type==null?0:Integer.parseInt(type);
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "author='" + author + '\'' +
                    ", checkStatus='" + checkStatus + '\'' +
                    ", clickNumber='" + clickNumber + '\'' +
                    ", commentNumber='" + commentNumber + '\'' +
                    ", content='" + content + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", id='" + id + '\'' +
                    ", imgCoverUrl='" + imgCoverUrl + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", isFocus='" + isFocus + '\'' +
                    ", isLike='" + isLike + '\'' +
                    ", likeNumber='" + likeNumber + '\'' +
                    ", shareNumber='" + shareNumber + '\'' +
                    ", tag='" + tag + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", weMediaUserId='" + weMediaUserId + '\'' +
                    ", weMediaUserIntro='" + weMediaUserIntro + '\'' +
                    ", weMediaUserLogoUrl='" + weMediaUserLogoUrl + '\'' +
                    ", weMediaUserName='" + weMediaUserName + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }
    }
}
