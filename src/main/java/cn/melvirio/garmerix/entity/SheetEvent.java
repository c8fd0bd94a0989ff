/*
 * Holds a graded sheet: an overall score and a list of questions, each with the correct answer,
 * the user's answer, a correctness marker, its own score, parsing and typed options.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class SheetEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QuestionsBean> questions;
        /**
         * Score is a String both on the sheet and on each question, and no totalling happens here.
         */
        private String score;

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public String getScore() {
            return score;
        }

        public static class QuestionsBean {
            private String answer;
            private String id;
            /**
             * isCorrect is a String rather than a boolean, so callers compare its text; the class
             * draws no conclusion from answer versus userAnswer.
             */
            private String isCorrect;
            /**
             * Options reuse the option type nested in AnswerResultEvent, so changing that type
             * changes how these are read too.
             */
            private List<AnswerResultEvent.DataBean.QuestionsBean.OptionsBean> options;
            private String parsing;
            private String question;
            private String score;
            private String type;
            private String typeName;
            private String userAnswer;

            public String getAnswer() {
                return answer;
            }

            public String getId() {
                return id;
            }

            public String getIsCorrect() {
                return isCorrect;
            }

            public List<AnswerResultEvent.DataBean.QuestionsBean.OptionsBean> getOptions() {
                return options;
            }

            public String getParsing() {
                return parsing;
            }

            public String getQuestion() {
                return question;
            }

            public String getScore() {
                return score;
            }

            public String getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getUserAnswer() {
                return userAnswer;
            }
        }
    }
}
