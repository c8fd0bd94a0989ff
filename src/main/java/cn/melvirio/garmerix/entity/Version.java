/*
 * Response model whose data carries a key, a version string and a path. The version stays as text,
 * so any comparison between versions is left to the code that reads it.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class Version extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String key;
        private String version;
        private String path;

        public String getKey() {
            return key;
        }

        public String getVersion() {
            return version;
        }

        public String getPath() {
            return path;
        }
    }
}
