/*
 * Wraps one public scoreNo String, read directly as getData().scoreNo since it has no getter.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class ScoreEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String scoreNo;
    }
}
