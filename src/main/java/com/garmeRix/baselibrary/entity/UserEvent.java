/*
 * Serializable BaseEvent whose isLogin always returns false and whose getUserID returns an empty
 * string; toString shows the inherited code and message.
 */
package com.garmeRix.baselibrary.entity;

import java.io.Serializable;

public class UserEvent extends BaseEvent implements Serializable {

    public UserEvent() {
    }

    public boolean isLogin() {
        return false;
    }

    public String getUserID() {
        return "";
    }

    @Override
    public String toString() {
        return "UserEvent{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
