/*
 * Nests a list two levels deep: getData() gives a wrapper whose own getData() returns entries
 * holding only a creation time.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class SginEvent extends BaseEvent {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Only the time String is kept per entry, unparsed.
             */
            private String createTime;

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
