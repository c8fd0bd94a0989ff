/*
 * Plain holder for one district's code and name. The no-argument constructor leaves both null; the
 * other sets both.
 */
package cn.melvirio.garmerix.bean;

/**
 * District of a city: code and name.
 */
public class DistrictList {

    public String area_code;
    public String area_name;

    public DistrictList() {
    }

    public DistrictList(String area_code, String area_name) {
        this.area_code = area_code;
        this.area_name = area_name;
    }
}
