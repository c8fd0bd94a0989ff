/*
 * Response model for one item's detail. It holds a cover, id, page views, title and video URL,
 * plus three markers coded as "1" and exposed as booleans. content, type and voiceUrl are public
 * fields read directly.
 */
package cn.melvirio.garmerix.fragment.studty.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class ReTableDetails extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String coverUrl;
        private String id;
        private int pageView;
        private String title;
        private String videoUrl;
        private String hasCollect;
        private String like;
        private String voice;
        public String content;
        public String type;
        public String voiceUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getId() {
            return id;
        }

        public int getPageView() {
            return pageView;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Each of these three returns true only when its string is exactly "1"; null or any other
         * value gives false.
         */
        public boolean hasCollect() {
            return "1".equals(hasCollect);
        }

        public boolean isLike() {
            return "1".equals(like);
        }

        public boolean isVoice() {
            return "1".equals(voice);
        }
    }
}
