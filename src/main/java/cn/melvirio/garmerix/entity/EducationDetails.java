/*
 * Response wrapper whose data is a single EducationEvent.DataBean, while EducationEvent wraps a
 * list of the same bean.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class EducationDetails  extends BaseEvent {

    private EducationEvent.DataBean data;

    public EducationEvent.DataBean getData() {
        return data;
    }

    public void setData(EducationEvent.DataBean data) {
        this.data = data;
    }
}
