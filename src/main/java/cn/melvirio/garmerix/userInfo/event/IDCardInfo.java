/*
 * Event holding a recognition result. data.ret is a list of entries, each a value and its field
 * name, and path is the only value this class can set.
 */
package cn.melvirio.garmerix.userInfo.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class IDCardInfo extends BaseEvent {
    private DataBean data;
    /**
     * Settable through setPath, unlike data, which has no setter here.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer carries no ret list, so check it before iterating.
         */
        private List<RetBean> ret;

        public List<RetBean> getRet() {
            return ret;
        }

        public static class RetBean {
            private String word;
            private String word_name;

            public String getWord() {
                return word;
            }

            public String getWord_name() {
                return word_name;
            }
        }
    }
}
