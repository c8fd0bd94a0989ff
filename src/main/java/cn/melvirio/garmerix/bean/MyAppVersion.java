package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * Version record; version is a string, so compare with care rather than by numeric order.
 */
public class MyAppVersion implements Serializable {


    /**
     * id : b26aedcb0a94490f8e6b422f9e1d3cb8
     * url : http://downloads.example/apk/app-V1.0.0.apk
     * updateTime : 2018-07-18 02:06:36
     * appType : 1
     * updateContent : asdasd
     * isNewRecord : false
     * version : 1
     */

    public String id;
    public String url;
    public String updateTime;
    public String appType;
    public String updateContent;
    public boolean isNewRecord;
    public String version;
}
