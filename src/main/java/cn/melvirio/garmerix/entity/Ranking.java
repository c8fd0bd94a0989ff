/*
 * Holds one icon String; implementing Serializable lets instances be written with Java
 * serialization, and String fields serialize without extra work.
 */
package cn.melvirio.garmerix.entity;

import java.io.Serializable;

/**
 * One ranked participant of the daily challenge; serializable with EveryDayEvent.DataBean.
 */
public class Ranking implements Serializable {

    private String icon;

    public String getIcon() {
        return icon;
    }
}
