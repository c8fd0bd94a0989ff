/*
 * Generic envelope whose code the response converter compares with the success value; data and
 * rows share type T, and an endpoint fills whichever one it uses, leaving the other null.
 */
package cn.melvirio.garmerix.second.net.entity;

/**
 * The answer envelope of the second-part API: code, msg and the payload as data (one object)
 * or rows (a page of a list).
 */
public class BaseBean<T> {

    private int code;

    public int getCode() {
        return code;
    }

    private T data;

    public T getData() {
        return data;
    }

    private T rows;

    public T getRows() {
        return rows;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }
}
