/*
 * Plain holder for a sent message. creatTime and createDate are kept as separate strings alongside
 * updateDate, with an int type and the depend ids.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class SendMsg implements Serializable {

    public boolean isNewRecord;
    public String id;
    public String xxgfUserId;
    public String content;
    public String creatTime;
    public int type;
    public String createDate;
    public String dependUserId;
    public String dependId;
    public String updateDate;

}
