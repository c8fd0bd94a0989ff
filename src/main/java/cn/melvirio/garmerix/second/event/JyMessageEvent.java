/*
 * Pairs a type string, fixed at construction, with an optional map of values attached later
 * through setMap.
 */
package cn.melvirio.garmerix.second.event;

import java.util.Map;

/**
 * An EventBus message between the study and video screens: its type names what happened, the map
 * carries the values that go with it.
 */
public class JyMessageEvent {

    private String type;
    /**
     * Null until setMap is called, so a receiver must check it before reading values.
     */
    private Map<String, Object> map;

    public JyMessageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
