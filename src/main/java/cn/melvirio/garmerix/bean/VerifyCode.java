/*
 * Holds both a lower-case code field and capitalised Code, Message, Time and Data strings;
 * serialVersionUID is fixed at 1.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class VerifyCode implements Serializable {
    private static final long serialVersionUID = 1L;

    public String code;
    public String Code;
    public String Message;
    public String Time;
    public String Data;
}
