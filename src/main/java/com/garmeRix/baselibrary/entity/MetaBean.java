/*
 * Serializable status with a numeric code and message. IsSuccess is true only for code 200, so 0
 * or 201 both count as failure.
 */
package com.garmeRix.baselibrary.entity;

import java.io.Serializable;

public class MetaBean implements Serializable {
    public int code;
    public String message;

    public boolean IsSuccess() {
        return code == 200;
    }


    @Override
    public String toString() {
        return "BaseEvent{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
