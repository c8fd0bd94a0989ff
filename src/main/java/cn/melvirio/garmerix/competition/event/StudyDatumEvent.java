/*
 * Holds study questions under data. Each has its options as one string, the correct answer, a type
 * name, the question text and a parsing text.
 */
package cn.melvirio.garmerix.competition.event;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class StudyDatumEvent extends BaseEvent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String options;

        public String getOptions() {
            return options;
        }

        /**
         * Public and mutable, unlike the getter-only fields around it, so code holding the bean
         * can store a user's answer beside the parsed answer.
         */
        public String userAnswer;

        private String answer;

        public String getAnswer() {
            return answer;
        }

        private String typeName;

        public String getTypeName() {
            return typeName;
        }

        private String question;

        public String getQuestion() {
            return question;
        }

        /**
         * Public boolean, false by default. Nothing in this class links it to the parsing string
         * below.
         */
        public boolean isParsing;

        private String parsing;

        public String getParsing() {
            return parsing;
        }
    }
}
