package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class AdmireEvent extends BaseEvent {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /** One like the user's content received: who gave it, on what, and when. */
    public static class RowsBean {
        private String userName;
        private String userPic;
        private String title;
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
