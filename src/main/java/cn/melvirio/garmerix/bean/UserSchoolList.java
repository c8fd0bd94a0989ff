/*
 * One school entry with its name, address, and province, city and area strings.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class UserSchoolList implements Serializable {

    public String city;
    public String province;
    public String area;
    public String id;
    public String address;
    public String schoolName;

}
