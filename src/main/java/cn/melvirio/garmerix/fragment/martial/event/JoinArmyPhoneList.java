/*
 * Response model listing phone entries, each holding a public tel and unit name string. setData
 * can replace the list, and isLoadMore is a public flag that defaults to false.
 */
package cn.melvirio.garmerix.fragment.martial.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class JoinArmyPhoneList extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public boolean isLoadMore;

    public static class DataBean {
        public String tel;
        public String untilName;
    }
}
