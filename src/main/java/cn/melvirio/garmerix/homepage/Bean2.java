/*
 * Holds a list of banner records. Each record carries the news and ad fields that BannerConverter
 * copies, plus videoUrl and content. ObjBean extends XBanner's SimpleBannerInfo so the records can
 * feed a banner view directly, and its getXBannerUrl chooses which image to show.
 */
package cn.melvirio.garmerix.homepage;

import com.alibaba.android.arouter.utils.TextUtils;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

public class Bean2 {

    /**
     * The list is stored as passed, without copying, both in the constructor and in setRecords,
     * and getRecords returns that same list.
     */
    private List<ObjBean> records;

    public Bean2(List<ObjBean> records) {
        this.records = records;
    }

    public List<ObjBean> getRecords() {
        return records;
    }

    public void setRecords(List<ObjBean> records) {
        this.records = records;
    }


    /**
     * ObjBean is a non-static inner class, so creating one needs an enclosing Bean2 instance, as
     * in outer.new ObjBean(...).
     */
    public class ObjBean extends SimpleBannerInfo {
        /**
         * Every field is a String, including the flag isAd and the timestamps createTime and
         * begintime, which are kept in the server's text form.
         */
        private String id;//id
        private String imgOrLink;//类型
        private String link;//url
        private String createTime;//创建时间
        private String title;//标题
        private String source;//来源
        private String videoUrl;//视频地址
        private String content;//内容
        private String isAd;//是否广告：0 否，1 是
        private String coverUrl;//封面
        private String advertisementname;//广告名称
        private String adconnection;//链接
        private String begintime;//时间
        private String sourcematerial;//素材

        public String getImgOrLink() {
            return imgOrLink;
        }

        public void setImgOrLink(String imgOrLink) {
            this.imgOrLink = imgOrLink;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * The argument order differs from the field order: imgOrLink, link and createTime come
         * before id. Callers must pass values in this sequence, because all fourteen parameters
         * are Strings and a swap will not fail to compile.
         */
        public ObjBean(String imgOrLink, String link, String createTime, String id, String title, String source, String videoUrl, String content, String isAd, String coverUrl, String advertisementname, String adconnection, String begintime, String sourcematerial) {
            this.id = id;
            this.imgOrLink = imgOrLink;
            this.link = link;
            this.createTime = createTime;
            this.title = title;
            this.source = source;
            this.videoUrl = videoUrl;
            this.content = content;
            this.isAd = isAd;
            this.coverUrl = coverUrl;
            this.advertisementname = advertisementname;
            this.adconnection = adconnection;
            this.begintime = begintime;
            this.sourcematerial = sourcematerial;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIsAd() {
            return isAd;
        }

        public void setIsAd(String isAd) {
            this.isAd = isAd;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getAdvertisementname() {
            return advertisementname;
        }

        public void setAdvertisementname(String advertisementname) {
            this.advertisementname = advertisementname;
        }

        public String getAdconnection() {
            return adconnection;
        }

        public void setAdconnection(String adconnection) {
            this.adconnection = adconnection;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getSourcematerial() {
            return sourcematerial;
        }

        public void setSourcematerial(String sourcematerial) {
            this.sourcematerial = sourcematerial;
        }

        /**
         * Returns coverUrl for news items. When TextUtils.isEmpty reports it empty, this falls
         * back to sourcematerial, the ad image, which may itself be null.
         */
        @Override
        public Object getXBannerUrl() {
            return TextUtils.isEmpty(coverUrl) ? sourcematerial : coverUrl;
        }
    }
}
