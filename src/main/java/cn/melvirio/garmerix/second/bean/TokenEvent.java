/*
 * Carries one string value, data, in an event type built on BaseEvent.
 */
package cn.melvirio.garmerix.second.bean;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class TokenEvent extends BaseEvent {

    private String data;

    public String getData() {
        return data;
    }
}
