/*
 * Response for getNewVersion, carrying the newest version's text, download url and install flags.
 * When the reply omits a field, its boolean stays false and its string stays null.
 */
package com.garmeRix.baselibrary.entity;

/**
 * Newest app version and how to install it.
 */
public class VersionEvent extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String updateContent;
        private String url;
        private boolean intallApk;
        private boolean forceInstallApk;
        /**
         * is_review and isForce are held as strings, so callers compare text, and a missing value
         * is null rather than "false".
         */
        private String is_review;
        private String isForce;

        public String getVersion() {
            return version;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIntallApk() {
            return intallApk;
        }

        public boolean isForceInstallApk() {
            return forceInstallApk;
        }

        public String getIs_review() {
            return is_review;
        }

        public String getIsForce() {
            return isForce;
        }
    }
}
