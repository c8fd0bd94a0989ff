package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class AlipayEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sign;

        public String getSign() {
            return sign;
        }
    }
}
