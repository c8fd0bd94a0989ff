package cn.melvirio.garmerix.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Education posting details; coordinates are bound as doubles.
 */
public class DefenseEduDetails implements Serializable {


    /**
     * province : 陕西省
     * unit :
     * logo      面试照片
     * longitude : 6
     * updateTime : 1554788216000
     * latitude : 6
     * creatId : 1
     * creatTime : 1554788216000
     * updateId : 1
     * city : 西安市
     * id : 2fb681977ade4611ae0f37fede6be850
     * isNewRecord : false
     * state : 0     //0申请中 1已上岗 2已完成
     * showTime :
     * address :
     * content :
     * area :
     */

    public String province;
    public String unit;
    public String logo;
    public double longitude;
    public String updateTime;
    public double latitude;
    public String creatId;
    public String creatTime;
    public String updateId;
    public String city;
    public String id;
    public boolean isNewRecord;
    /**
     * Status code: "0" applying, "1" on duty, "2" finished.
     */
    public String state;
    public String showTime;
    public String address;
    public String content;
    public String area;
    public String title;

    /**
     * Maps state to its label; any other value, including null, gives an empty string.
     */
    public String getStatus(){
        String status = "";
        if(TextUtils.equals(state, "0")){
            status = "申请中";
        }else if(TextUtils.equals(state, "1")){
            status = "已上岗";
        }else if(TextUtils.equals(state, "2")){
            status = "已完成";
        }
        return status;
    }
}
