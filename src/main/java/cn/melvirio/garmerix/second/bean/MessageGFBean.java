/*
 * One message row: the sender's nick and avatar and the content text, all strings set only by
 * parsing.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class MessageGFBean {

    private String content;

    public String getContent() {
        return content;
    }

    private String nick;

    public String getNick() {
        return nick;
    }

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
