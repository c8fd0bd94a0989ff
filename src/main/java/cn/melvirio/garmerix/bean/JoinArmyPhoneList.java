package cn.melvirio.garmerix.bean;

import java.io.Serializable;

//我要从军列表
public class JoinArmyPhoneList implements Serializable {

    /**
     * area : 微山县
     * city : 济宁市
     * untilName : 16706
     * creatId : userId
     * tel :
     * creatTime : 2017-12-09 17:07:12
     * updateId : userId
     * province : 山东省
     * id : fd226e7337ff4ed580d6af6ac77b8adb
     * isNewRecord : false
     * updateTime : 2017-12-09 17:07:12
     */

    public String area;
    public String city;
    public String untilName;
    public String creatId;
    public String tel;
    public String creatTime;
    public String updateId;
    public String province;
    public String id;
    public boolean isNewRecord;
    public String updateTime;

}
