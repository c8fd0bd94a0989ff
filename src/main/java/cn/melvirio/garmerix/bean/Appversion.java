package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * App version record; url points to the update package.
 */
public class Appversion implements Serializable {

    /**
     * version : 版本号
     * id : 55e8a845e5b542f9a6cd11d2d4cabd0a
     * updateTime : 1509720169000
     * appType : 0
     * isNewRecord : false
     * updateContent : 更新内容
     * url : 更新路径
     */

    public String version;
    public String id;
    public String updateTime;
    public String appType;
    public boolean isNewRecord;
    public String updateContent;
    public String url;
}
