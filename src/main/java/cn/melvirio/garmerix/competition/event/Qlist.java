/*
 * Describes one question: its text, a type name and its options, each a key and value pair. It is
 * the element type of QuestionEvent.DataBean's questions list.
 */
package cn.melvirio.garmerix.competition.event;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class Qlist extends BaseEvent {

    /**
     * Null when the JSON has no options array.
     */
    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }

    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    private String question;

    public String getQuestion() {
        return question;
    }

    public static class OptionsBean {

        private String key;

        public String getKey() {
            return key;
        }

        private String value;

        public String getValue() {
            return value;
        }
    }
}
