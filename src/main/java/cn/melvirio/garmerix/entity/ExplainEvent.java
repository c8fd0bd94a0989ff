/*
 * Wraps one text field, context, reached via getData().getContext(); either call yields null when
 * the value was never set.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class ExplainEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String context;

        public String getContext() {
            return context;
        }
    }
}
