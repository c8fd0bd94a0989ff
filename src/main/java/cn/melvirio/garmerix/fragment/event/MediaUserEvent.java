/*
 * Response model for one media user's profile: follow count, id, introduction, follow state, like
 * count, logo URL and name, all strings. Callers compare the text of the follow state rather than
 * testing it as a boolean.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class MediaUserEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String focusNumber;
        private String id;
        private String intro;
        /**
         * Unlike FollowTeam.RowsBean, no boolean helper wraps this value; getIsFocus returns the
         * raw text.
         */
        private String isFocus;
        private String likeNumber;
        private String logoUrl;
        private String name;

        public String getFocusNumber() {
            return focusNumber;
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getIsFocus() {
            return isFocus;
        }

        public String getLikeNumber() {
            return likeNumber;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }
    }
}
