/*
 * Carries a list of training posts, each with the author's avatar and nick, text and image urls.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class TrainingEvent extends BaseEvent{

    /**
     * No setter exists, so getData returns null until this field is filled.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String createTime;
        public String id;
        public String avatar;
        public String nick;
        public String content;

        public List<String> imgCoverUrls;
    }
}
