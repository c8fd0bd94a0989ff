/*
 * Response for getJumpInfo. show stays false and imageUrl stays null whenever the reply omits
 * them, since both keep their Java defaults.
 */
package com.garmeRix.baselibrary.entity;

/**
 * Floating entry button shown on the home tab.
 */
public class Jumpinfo extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String imageUrl;
        private boolean show;

        public boolean isShow() {
            return show;
        }
    }
}
