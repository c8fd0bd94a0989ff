/*
 * Carries one media article with its author's profile and the viewer's follow, like and collect
 * state as an event payload. The outer event holds a single DataBean. The bean keeps every server
 * value as a string, and its helpers turn "1"-coded flags into booleans and the type code into an
 * adapter item type.
 */
package cn.melvirio.garmerix.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garmeRix.baselibrary.entity.BaseEvent;

import java.io.Serializable;

public class MediaInfoEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable lets the bean be passed between screens in an Intent or Bundle. MultiItemEntity
     * lets a multi-type BaseQuickAdapter pick a layout from getItemType.
     */
    public static class DataBean implements Serializable, MultiItemEntity {

        public String author;// 作者名称
        /**
         * Holds the raw string; read it through isFocus(), which treats only "1" as followed.
         */
        public String isFocus;// 是否关注该作者
        public String weMediaUserId;// 用户ID
        public String weMediaUserIntro;// 简介
        public String weMediaUserLogoUrl;// 头像
        public String weMediaUserName;// 用作者名
        public String createTime;// 创建日期
        public String id;// id
        public String imgCoverUrl;// 缩略图
        public String content;// 正文
        public String title;// 标题
        public String type;// 文章类别
        public String checkStatus;
        public String clickNumber;
        public String commentNumber;
        public String isDelete;
        public String isLike;
        public String likeNumber;
        public String shareNumber;
        public String tag;
        public String updateTime;
        public String hasCollect;
        public String isCollect; // 是否收藏

        /**
         * Only the exact string "1" counts; null, "0" or "true" all give false.
         */
        public boolean isFocus() {
            return "1".equals(isFocus);
        }

        /**
         * Either collect flag set to "1" is enough, so a bean with hasCollect null and isCollect
         * "1" reports collected.
         */
        public boolean hasCollect() {
            return "1".equals(hasCollect) || "1".equals(isCollect);
        }

        @Override
        public int getItemType() {
            // Integer.parseInt throws NumberFormatException when type is null or not an integer; a
            // type of "2" gives item type 2.
            return Integer.parseInt(type);
        }

        @Override
        public String toString() {
            // Leaves out hasCollect and isCollect, so logged output does not show collect state.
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
