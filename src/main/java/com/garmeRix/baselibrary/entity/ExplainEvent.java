/*
 * Response for getDetailByType. getData and getContent stay null when the reply lacks those
 * fields, so check both before use.
 */
package com.garmeRix.baselibrary.entity;

/**
 * Explanatory text (agreements and the like) looked up by type.
 */
public class ExplainEvent extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
