/*
 * Response model whose data is a list of entries, each with a creation time, a score number and a
 * type name, all kept as strings. The list and its fields have getters only and are never assigned
 * here.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class UserSroceList extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private String scoreNo;
        private String typeName;

        public String getCreateTime() {
            return createTime;
        }

        public String getScoreNo() {
            return scoreNo;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
