/*
 * Holds one news list entry and tells a multi-item list adapter which layout to use, based on the
 * video flag and the image count.
 */
package cn.melvirio.garmerix.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class NewsList implements Serializable, MultiItemEntity {
    public String creatId;
    public String creatTime;
    public String imgs;
    public String writer;
    public String id;
    public String webName;
    public String content;
    public boolean isNewRecord;
    public int imgSize;
    public int browseVolume;
    public String isShow;
    public String videoImg;
    public String hasVideo;
    public String videoUrl;
    public String updateTime;
    public String updateId;
    public String title;
    public String webUrl;
    public String soldierType; //军人类型 0-普通人 1-军人
    public String xxgfUserId; // 发布者用户ID
    public UserInfo xxgfUser; // 发布者信息
    public List<String> imgUrls;

    /**
     * Video wins over images. For example, hasVideo "1" with imgSize 3 gives 4. Otherwise imgSize
     * 0 gives 1, imgSize 1 gives 2, and any other value, negatives included, gives 3.
     */
    @Override
    public int getItemType() {
        if (TextUtils.equals(hasVideo, "1")) {
            return 4;
        }
        if (imgSize == 0) {
            return 1;
        } else if (imgSize == 1) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Returns the first URL, or an empty string rather than null when imgUrls is null or empty.
     */
    public String getImageCover() {
        return imgUrls != null && imgUrls.size() > 0 ? imgUrls.get(0) : "";
    }

    /**
     * When xxgfUser is attached, its account is returned even if that account is null; webName is
     * used only when no user is attached.
     */
    public String getWebName() {
        return xxgfUser != null ? xxgfUser.account : webName;
    }

    public String getWriterImg() {
        return xxgfUser != null ? xxgfUser.icon : "";
    }
}
