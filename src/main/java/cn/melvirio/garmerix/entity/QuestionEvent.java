/*
 * Lists questions with a type code, a type name, the question text and options, all as Strings.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class QuestionEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String typeName;
        private String question;
        /**
         * Options come as one String; unlike SheetEvent, they are not split into option objects
         * here.
         */
        private String options;

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getQuestion() {
            return question;
        }

        public String getOptions() {
            return options;
        }
    }
}
