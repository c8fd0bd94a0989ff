/*
 * Holds the result of a finished quiz as parsed from the server: the score, counts, start and end
 * times, and the details of each question with its options. Everything is read through getters
 * except the two public flags on each option, which display code can set to mark that option.
 */
package cn.melvirio.garmerix.competition.event;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class AnswerResult extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * totalCount and correctCount are kept separately from questionList, so they come from the
     * server rather than from counting the list.
     */
    public static class DataBean {

        public static class QuestionListBean {

            private List<OptionsBean> options;

            public List<OptionsBean> getOptions() {
                return options;
            }

            /**
             * answer and userAnswer are strings; an option is compared with them through its key.
             */
            private String answer;

            public String getAnswer() {
                return answer;
            }

            private String userAnswer;

            public String getUserAnswer() {
                return userAnswer;
            }

            private String typeName;

            public String getTypeName() {
                return typeName;
            }

            private String question;

            public String getQuestion() {
                return question;
            }

            private String parsing;

            public String getParsing() {
                return parsing;
            }

            /**
             * An int from the server rather than a boolean; the code shown never interprets its
             * values.
             */
            private int isCorrect;

            public int getIsCorrect() {
                return isCorrect;
            }

            /**
             * One choice of a question: key is its label and value its text.
             */
            public static class OptionsBean {

                private String key;

                public String getKey() {
                    return key;
                }

                /**
                 * Public and without getters, so a list can mark options in place; both start
                 * false.
                 */
                public boolean isShowError;

                public boolean isShowAnswer;

                private String value;

                public String getValue() {
                    return value;
                }
            }
        }

        private List<QuestionListBean> questionList;

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }

        private String userMark;

        public String getUserMark() {
            return userMark;
        }

        private int correctCount;

        public int getCorrectCount() {
            return correctCount;
        }

        private String beginTime;

        public String getBeginTime() {
            return beginTime;
        }

        private String endTime;

        public String getEndTime() {
            return endTime;
        }
    }
}
