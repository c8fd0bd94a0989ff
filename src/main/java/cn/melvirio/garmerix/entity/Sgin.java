/*
 * Carries one boolean, read via getData().isSign(); it is false when absent, just as when it is
 * explicitly false.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class Sgin extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** Whether the user has signed in today. */
    public static class DataBean {
        private boolean sign;

        public boolean isSign() {
            return sign;
        }
    }
}
