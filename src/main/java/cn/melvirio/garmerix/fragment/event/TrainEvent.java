/*
 * Response model whose data exposes four public string fields that are read directly, with no
 * getters.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class TrainEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String consume;
        public String courseDays;
        public String finishTimes;
        public String studyDuration;
    }
}
