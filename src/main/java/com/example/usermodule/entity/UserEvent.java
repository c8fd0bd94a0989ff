/*
 * Serializable event type whose login check always returns false and whose user ID is always an
 * empty string.
 */
package com.example.usermodule.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.io.Serializable;

public class UserEvent extends BaseEvent implements Serializable {
    public boolean isLogin() {
        return false;
    }

    //获取用户ID
    public String getUserID() {
        return "";
    }
}
