/*
 * One node of a nested area tree. It holds a code, a name, a numeric area_type and geo as one
 * comma-separated coordinate string. sub holds DistrictList children.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class CityList implements Serializable {


    /**
     * area_code : 220000
     * area_name : 吉林省
     * geo : 125.3245,43.886841
     * sub : [{"area_code":"220100","area_name":"长春市","area_type":2,"geo":"125.3245,43.886841","sub":[{"area_code":"220102","area_name":"南关区","area_type":3,"geo":"125.353284,43.846428"},{"area_code":"220103","area_name":"宽城区","area_type":3,"geo":"125.337024,43.912268"},{"area_code":"220104","area_name":"朝阳区","area_type":3,"geo":"125.313633,43.817071"},{"area_code":"220105","area_name":"二道区","area_type":3,"geo":"125.373214,43.866532"},{"area_code":"220106","area_name":"绿园区","area_type":3,"geo":"125.274369,43.876572"},{"area_code":"220112","area_name":"双阳区","area_type":3,"geo":"125.665381,43.532632"},{"area_code":"220113","area_name":"九台区","area_type":3,"geo":"125.83928,44.151203"},{"area_code":"220122","area_name":"农安县","area_type":3,"geo":"125.185318,44.432556"},{"area_code":"220182","area_name":"榆树市","area_type":3,"geo":"126.562305,44.836642"},{"area_code":"220183","area_name":"德惠市","area_type":3,"geo":"125.705016,44.540741"}]}]
     */

    public int area_type;
    public String area_code;
    public String area_name;
    public String geo;
    /**
     * The sample's innermost entries carry no sub, so this can be null for leaf areas. Check it
     * before iterating.
     */
    public List<DistrictList> sub;

    public CityList(){

    }

    /**
     * Sets only code and name. area_type stays 0, and geo and sub stay null.
     */
    public CityList(String code, String name){
        this.area_code = code;
        this.area_name = name;
    }
}
