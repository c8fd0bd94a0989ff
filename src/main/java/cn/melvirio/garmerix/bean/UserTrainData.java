/*
 * Per-user totals stored as ints (times, days, minutes and consume), plus a nowTime string and the
 * creation and update dates.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class UserTrainData implements Serializable {

    public boolean isNewRecord;
    public int times; // 训练次数
    public int days; // 天数
    public String createDate;
    public int minutes; // 耗时
    public String id;
    public String updateDate;
    public String nowTime;
    public int consume; // 耗卡
    public String xxgfUserId;

}
