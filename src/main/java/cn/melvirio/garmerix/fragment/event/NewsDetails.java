/*
 * Event wrapping a list of news items for a multi-type list adapter. Each DataBean is Serializable
 * and maps to a view-type constant: VIDEO when isVideo is "1", IMAGE for exactly one cover URL,
 * IMAGE_LIST for more than one, and TEXT otherwise. getItemType never returns MORE. Helper getters
 * choose display values with fallbacks: show time over create time, web name over author, and the
 * first cover for list rows.
 */
package cn.melvirio.garmerix.fragment.event;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garmeRix.baselibrary.entity.BaseEvent;

import java.io.Serializable;
import java.util.List;

public class NewsDetails extends BaseEvent {

    public static final int TEXT = 1;//文字
    public static final int IMAGE = 2;//左图右文
    public static final int IMAGE_LIST = 3;//多图
    public static final int VIDEO = 4;//视频
    public static final int MORE = 5;//有更多

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Shares its name with the nested class below. Java reads NewsDetails.DataBean as this field
     * in expressions and as the class in type positions such as List<NewsDetails.DataBean>.
     */
    public static Object DataBean;

    public static class DataBean implements MultiItemEntity,Serializable {

        public String id;
        public int browseVolume;
        public int targetType;
        public String targetId;
        public String type;
        public String address;
        public String latitude;
        public String longitude;
        public int sort;
        public String isShow;
        public String isTop;
        public String tag;
        public String tel;
        public String showTime;
        public String checkStatus;
        public String content;
        public String author;
        public String title;
        public String isVideo;
        public String videoCoverUrl;
        public String videoUrl;
        public String isVr;
        public String vrUrl;
        public boolean isAudioIndex;
        public String updateTime;
        public String nick;
        public String createTime;
        public int pageView;

        public String avatar;
        public String isDelete;
        public String createBy;
        public String updateBy;
        public String webUrl;
        public String imgCoverUrl;

        public List<String> imgCoverUrls;

        public String webName;

        /**
         * True for any non-empty voiceUrl; both null and "" give false.
         */
        public boolean isVoice() {
            return !TextUtils.isEmpty(voiceUrl);
        }

        public String getTime() {
            // An empty showTime counts as missing, so "" falls back to createTime, which may
            // itself be null.
            if (showTime != null && !TextUtils.isEmpty(showTime)) {
                return showTime;
            }
            return createTime;
        }


        @Override
        public int getItemType() {
            // Video wins over covers, so isVideo "1" with two covers gives VIDEO. The later size
            // >= 1 test runs only when size is not 1, so it matches two or more covers. A null or
            // empty list gives TEXT.
            if (TextUtils.equals(isVideo, "1")) {
                return NewsDetails.VIDEO;
            } else if (imgCoverUrls != null && imgCoverUrls.size() == 1) {
                return NewsDetails.IMAGE;
            } else if (imgCoverUrls != null && imgCoverUrls.size() >= 1) {
                return NewsDetails.IMAGE_LIST;
            }
            return NewsDetails.TEXT;
        }

        public boolean isVideo() {
            return "1".equals(isVideo);
        }

        public String getWebName() {
            String web_name = "";
            // Any non-null webName is used, even "". Only a null webName falls back to author,
            // which may also be null.
            if (webName != null) {
                web_name = webName;
            } else {
                web_name = author;
            }
            Log.i("123", "getWebName: ");
            return web_name;
        }

        //列表页唯一封面
        public String getImgCoverUrl() {
            // Returns "" rather than null when there are no covers. It reads imgCoverUrls, never
            // the single imgCoverUrl field.
            if (imgCoverUrls != null && imgCoverUrls.size() > 0) {
                return imgCoverUrls.get(0);
            } else {
                return "";
            }
        }
        //详情页图集
        public List<String> getImageList() {
            // Unlike getImgCoverUrl, a null or empty list yields null here, so callers must
            // null-check before iterating.
            if (imgCoverUrls != null && imgCoverUrls.size() > 0) {
                return imgCoverUrls;
            } else {
                return null;
            }
        }

        //语音
        public String voiceUrl;

        public String subject;
        public String tagName;



        @Override
        public String toString() {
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
