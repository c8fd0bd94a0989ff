package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class AnswerRanking extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<String> ranking;
        private String self;

        public List<String> getRanking() {
            return ranking;
        }

        public String getSelf() {
            return self;
        }
    }
}
