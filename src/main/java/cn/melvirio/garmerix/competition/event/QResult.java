/*
 * Carries one answer and a position. The answer starts as an empty string, so getAnswer() returns
 * a non-null value until something sets null.
 */
package cn.melvirio.garmerix.competition.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class QResult extends BaseEvent {

    private String answer = "";

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
