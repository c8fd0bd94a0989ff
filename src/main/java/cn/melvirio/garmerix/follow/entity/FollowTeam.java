/*
 * Response model for a page of teams, stored under rows rather than data. Each RowsBean holds a
 * team's follower count, id, introduction, logo, name and two separate follow markers.
 */
package cn.melvirio.garmerix.follow.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class FollowTeam extends BaseEvent {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String attentNum;
        private String id;
        private String introduce;
        /**
         * isAttention is a separate int, and isFocus below does not read it.
         */
        private int isAttention;
        private String logoUrl;
        private String name;
        private String focus;

        public String getAttentNum() {
            return attentNum;
        }

        public String getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns true only when focus is exactly "1"; null, "0" or any other text gives false.
         * Calling equals on the literal keeps a null focus from throwing.
         */
        public boolean isFocus() {
            return "1".equals(focus);
        }
    }
}
