/*
 * Wraps one news article bean and sorts it into one of four item types for a multi-type list.
 * DataBean.getItemType returns one of the four constants, chosen from the video flag and the size
 * of the cover-image list. Other helpers turn "1"-coded string flags into booleans and give
 * null-safe access to the image list.
 */
package cn.melvirio.garmerix.entity;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garmeRix.baselibrary.entity.BaseEvent;

import java.io.Serializable;
import java.util.List;

public class NewsDatailsInfo extends BaseEvent{

    public static Object DataBean;

    /**
     * getItemType returns these values, so an adapter that registers layouts must use the same
     * four numbers.
     */
    public static final int TEXT = 1;  // 无图
    public static final int IMAGE = 2; // 单图
    public static final int IMAGE_LIST = 3; // 多图
    public static final int VIDEO = 4; // 视频

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity, Serializable {

        public String author;// 作者
        public String checkStatus;// 状态
        public String hasCollect;// 是否收藏
        /**
         * Starts as an empty string, so a bean built with the default constructor has non-null
         * content until something overwrites it.
         */
        public String content = "";// 正文
        public String createBy;// 创建者
        public String createTime;// 创建日期
        public String id;//id
        public List<String> imgCoverUrls;// 图片
        public String imgCoverUrl;// 缩略图
        public String isDelete;// 是否删除
        public String isShow;// 是否显示
        public String isVideo;// 是否视频1：是
        public int pageView;// 浏览量
        public String showTime;// 展示时长
        public int sort;// 排序
        public String tag;// 标签
        public String title;// 题目
        public String type;// 文章类别
        public String updateBy;// 修改者
        public String updateTime;// 修改日期
        public String videoCoverUrl;// 视频缩略图
        public String videoUrl;// 视频
        public String webName;// 网站
        public String webUrl;// 网址
        public String vrUrl;// 网址
        public String isVr; // 是否是vr  1：是
        public String longitude;
        public String latitude;
        public String tel = "";
        public String address;
        public String subject;
        public String tagName;// 标签名称
        public String voiceUrl;// 语音链接
        public String avatar;
        public String nick;
        public int browseVolume;// 浏览量
        public String isCollect; // 是否收藏
        public String isLike;// 是否点赞
        public int consume;

        /**
         * True for any non-empty voiceUrl; TextUtils.isEmpty treats both null and "" as no voice.
         */
        public boolean isVoice() {
            return !TextUtils.isEmpty(voiceUrl);
        }

        /**
         * Either collect flag equal to "1" marks the article collected; both null gives false.
         */
        public boolean hasCollect() {
            return "1".equals(hasCollect) || "1".equals(isCollect);
        }

        public boolean isLike() {
            return "1".equals(isLike);
        }

        @Override
        public int getItemType() {
            if (TextUtils.equals(isVideo, "1")) {// 视频优先，其次按图片数量区分单图、多图，否则无图
                return VIDEO;
            } else if (imgCoverUrls != null && imgCoverUrls.size() == 1) {
                return IMAGE;
            } else if (imgCoverUrls != null && imgCoverUrls.size() >= 1) {
                return IMAGE_LIST;
            }
            return TEXT;
        }

        public String getWebName() {
            // Falls back to author only when webName is null; an empty webName is returned as is.
            String web_name = webName != null ? webName : author;
            Log.i("123","getWebName: ");
            return web_name;
        }

        public String getImgCoverUrl() {
            // Reads the first entry of imgCoverUrls, not the imgCoverUrl field, and returns ""
            // instead of null when the list is null or empty.
            return imgCoverUrls != null && imgCoverUrls.size() > 0 ? imgCoverUrls.get(0) : "";
        }

        public List<String> getImageList() {
            // Turns an empty list into null, so callers need to check only for null before showing
            // images.
            return imgCoverUrls != null && imgCoverUrls.size() > 0 ? imgCoverUrls : null;
        }

        @Override
        public String toString() {
            // Omits the location, contact, voice, VR and viewer-state fields, so only the listed
            // subset appears in logs.
            return "DataBean{" +
                    "author='" + author + '\'' +
                    ", checkStatus='" + checkStatus + '\'' +
                    ", content='" + content + '\'' +
                    ", createBy='" + createBy + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", id='" + id + '\'' +
                    ", imgCoverUrl='" + imgCoverUrls + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", isShow='" + isShow + '\'' +
                    ", isVideo='" + isVideo + '\'' +
                    ", pageView=" + pageView +
                    ", showTime='" + showTime + '\'' +
                    ", sort=" + sort +
                    ", tag='" + tag + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", updateBy='" + updateBy + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", videoCoverUrl='" + videoCoverUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", webName='" + webName + '\'' +
                    ", webUrl='" + webUrl + '\'' +
                    '}';
        }
    }

}
