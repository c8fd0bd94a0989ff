/*
 * Holds the user's total credit under data as a string. CreditHomeActivity puts it straight into
 * its score text.
 */
package cn.melvirio.garmerix.credit.evnet;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class CreditHomeEvent extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String score;

        public String getScore() {
            return score;
        }
    }
}
