/*
 * Wraps one contributeTel String, reached via getData().getContributeTel(), returned unformatted
 * and null when missing.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class UsEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String contributeTel;

        public String getContributeTel() {
            return contributeTel;
        }
    }
}
