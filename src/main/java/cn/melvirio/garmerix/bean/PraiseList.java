/*
 * One praise record with its id, creation time, show flag and the attached UserInfo.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class PraiseList implements Serializable {

    public String id;
    public boolean isNewRecord;
    public String creatTime;
    public String isShow;
    public UserInfo xxgfUser;

}
