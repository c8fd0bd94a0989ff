/*
 * Response model listing videos with their counts, state markers and publisher details. DataBean
 * is Serializable, so an entry can be placed in an Intent or Bundle. Its focus and like markers
 * can be changed in place after loading, while the collect marker is read-only.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.io.Serializable;
import java.util.List;

public class VideoEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serialization works because every field is a String; a field of a non-serializable type
     * added later would fail when the entry is written.
     */
    public static class DataBean implements Serializable {
        private String clickNumber;
        private String id;
        private String isFocus;
        private String isLike;
        private String title;
        private String videoCoverUrl;
        private String videoUrl;
        private String weMediaUserId;
        private String weMediaUserLogoUrl;
        private String weMediaUserName;
        private String hasCollect;

        public String getClickNumber() {
            return clickNumber;
        }

        public String getId() {
            return id;
        }

        public String getIsFocus() {
            return isFocus;
        }

        public String getIsLike() {
            return isLike;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getWeMediaUserId() {
            return weMediaUserId;
        }

        public String getWeMediaUserLogoUrl() {
            return weMediaUserLogoUrl;
        }

        public String getWeMediaUserName() {
            return weMediaUserName;
        }

        /**
         * Returns true only for exactly "1"; null, "0" or "true" all give false.
         */
        public boolean hasCollect() {
            return "1".equals(hasCollect);
        }

        /**
         * Only isFocus and isLike have setters, so only these two markers can be changed on an
         * entry already in the list.
         */
        public void setIsFocus(String isFocus) {
            this.isFocus = isFocus;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }
    }
}
