/*
 * Holds a question set under data. It includes its id, the questions as Qlist items, a countdown
 * and a total count.
 */
package cn.melvirio.garmerix.competition.event;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class QuestionEvent extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

        /**
         * An int whose unit comes from the server; it is 0 when the key is missing.
         */
        private int qaCountdown;

        public int getQaCountdown() {
            return qaCountdown;
        }

        private List<Qlist> questions;

        public List<Qlist> getQuestions() {
            return questions;
        }

        /**
         * Parsed separately from the list, so it need not equal questions.size().
         */
        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }
    }
}
