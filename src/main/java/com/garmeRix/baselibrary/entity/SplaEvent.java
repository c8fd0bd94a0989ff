/*
 * Response for startupAdvertisement. The image url sits in data.imgCoverUrl, and both data and the
 * url stay null when the reply omits them.
 */
package com.garmeRix.baselibrary.entity;

/**
 * Start-up advertisement.
 */
public class SplaEvent extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgCoverUrl;

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }
    }
}
