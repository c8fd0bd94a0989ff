/*
 * Response for the about-us endpoint. Its DataBean declares no fields, so only the envelope
 * inherited from BaseEvent carries values.
 */
package com.garmeRix.baselibrary.entity;

/**
 * "About us" page data.
 */
public class AboutUs extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
