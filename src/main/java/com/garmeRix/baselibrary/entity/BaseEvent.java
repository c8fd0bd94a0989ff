/*
 * getCode and getMessage expose the fields inherited from MetaBean, while msg is filled on its
 * own. Read whichever of msg or message the answering service fills.
 */
package com.garmeRix.baselibrary.entity;

/**
 * The envelope every answer carries (code and message, see MetaBean; the xxgf-api answers name the
 * message "msg"); entities add their data.
 */
public class BaseEvent extends MetaBean {

    public String msg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
