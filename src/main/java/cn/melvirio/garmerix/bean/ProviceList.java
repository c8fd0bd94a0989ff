/*
 * One area entry with a code, a name, a type, a geo string and CityList children; the two-argument
 * constructor sets only the code and name, so sub stays null.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class ProviceList implements Serializable {

    public String area_code;
    public String area_name;
    public int area_type;
    public String geo;
    public List<CityList> sub;

    public ProviceList() {
    }

    public ProviceList(String area_code, String area_name) {
        this.area_code = area_code;
        this.area_name = area_name;
    }

}
