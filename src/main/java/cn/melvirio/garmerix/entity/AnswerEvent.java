/*
 * Public type and key pair, both set through the constructor.
 */
package cn.melvirio.garmerix.entity;

public class AnswerEvent {
    public String type;
    public String key;

    public AnswerEvent(String type, String key) {
        this.type = type;
        this.key = key;
    }
}
