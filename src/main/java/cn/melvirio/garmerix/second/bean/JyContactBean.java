/*
 * Five read-only strings: customerQq, customerWx, wxGzhName, phoneNum and mailbox. Because the
 * phone number is a string, leading zeros and separators are kept as sent.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class JyContactBean {

    private String customerQq;

    public String getCustomerQq() {
        return customerQq;
    }

    private String customerWx;

    public String getCustomerWx() {
        return customerWx;
    }

    private String wxGzhName;

    public String getWxGzhName() {
        return wxGzhName;
    }

    private String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }

    private String mailbox;

    public String getMailbox() {
        return mailbox;
    }
}
