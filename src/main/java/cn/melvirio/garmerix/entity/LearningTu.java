/*
 * Lists question entries, each with the question text, its options, the answer and the parsing as
 * plain Strings.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class LearningTu extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String answer;
        /**
         * Options arrive as one String, not a list; any splitting into separate choices happens
         * outside this class.
         */
        private String options;
        private String parsing;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public String getOptions() {
            return options;
        }

        public String getParsing() {
            return parsing;
        }

        public String getQuestion() {
            return question;
        }
    }
}
