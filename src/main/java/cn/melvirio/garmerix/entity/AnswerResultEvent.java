package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class AnswerResultEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QuestionsBean> questions;
        private String ranking;
        private String score;
        private String surpass;

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public String getRanking() {
            return ranking;
        }

        public String getScore() {
            return score;
        }

        public String getSurpass() {
            return surpass;
        }

        public static class QuestionsBean {
            private String answer;
            private String id;
            private String isCorrect;
            private List<OptionsBean> options;
            private String parsing;
            private String question;
            private String score;
            private String type;
            private String typeName;
            private String userAnswer;

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsCorrect(String isCorrect) {
                this.isCorrect = isCorrect;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            public void setParsing(String parsing) {
                this.parsing = parsing;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            public String getAnswer() {
                return answer;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public String getParsing() {
                return parsing;
            }

            public String getQuestion() {
                return question;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            public static class OptionsBean {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
