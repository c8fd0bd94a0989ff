/*
 * Turns one region JSON string into lists of Area objects at three levels. In the top-level
 * object, key "0" holds the first level, keys that split into two comma parts hold the second
 * level, and keys with three or more parts hold the third. In each nested object, the keys become
 * area codes and the values' text becomes names. Parsing keeps field order, so every list follows
 * the order of the JSON. One eagerly built instance is shared through getInstance, and the methods
 * keep no state between calls, so they can be called in any order.
 */
package cn.melvirio.garmerix.utils;

import android.util.Log;

import cn.melvirio.garmerix.entity.Area;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AreaCodeAnalysis {

    private AreaCodeAnalysis() {
    }
    /**
     * Built when the class loads, so getInstance needs no locking or null check.
     */
    private static final AreaCodeAnalysis ourInstance = new AreaCodeAnalysis();

    public static AreaCodeAnalysis getInstance() {
        return ourInstance;
    }


    /**
     * 省份
     */
    public List<Area> fromJsonToArea(String areaStr) {

        Log.i("fromJsonToArea", "fromJsonToArea: " + areaStr);

        // Feature.OrderedField makes the parsed object keep document order, so the returned list
        // matches the JSON order rather than hash order.
        JSONObject areaJson = JSONObject.parseObject(areaStr, Feature.OrderedField);
        // The value under "0" is turned back into text and parsed again as an object; if "0" is
        // absent, get returns null and toString throws.
        JSONObject jsProvince = JSONObject.parseObject(areaJson.get("0").toString(),
                Feature.OrderedField);
        List<Area> areaList = new ArrayList<>();

        Set<String> set = jsProvince.keySet();
        // Each entry yields one Area with the key as code and the value's text as name; for
        // example, {"0":{"11":"X"}} gives a single Area with code "11" and name "X", and no parent
        // code is set.
        for (String aSet : set) {
            Area area = new Area();
            Object obj = jsProvince.get(aSet);
            area.setName(obj.toString());
            area.setAreaCode(aSet);
            areaList.add(area);
        }
        return areaList;


    }


    /**
     * Works like the one-argument form but reads the nested object under the given key, so passing
     * "0" gives the same result as fromJsonToArea(areaStr).
     */
    public List<Area> fromJsonToArea(String areaStr, String code) {

        Log.i("fromJsonToArea", "fromJsonToArea: " + areaStr);

        JSONObject areaJson = JSONObject.parseObject(areaStr, Feature.OrderedField);
        JSONObject jsProvince = JSONObject.parseObject(areaJson.get(code).toString(),
                Feature.OrderedField);
        List<Area> areaList = new ArrayList<>();

        Set<String> set = jsProvince.keySet();
        for (String aSet : set) {
            Area area = new Area();
            Object obj = jsProvince.get(aSet);
            area.setName(obj.toString());
            area.setAreaCode(aSet);
            areaList.add(area);
        }
        return areaList;


    }

    /**
     * Collects second-level areas for areaCode: every key other than "0" that splits into exactly
     * two comma parts and contains areaCode contributes all its entries, each tagged with areaCode
     * as parent.
     */
    public List<Area> getAreaCity(String jsonStr, String areaCode) {
        Log.i("JSONObject", "getAreaCity: " + jsonStr);
        Log.i("JSONObject", "getAreaCity: " + areaCode);
        List<Area> areaList = new ArrayList<>();

        JSONObject oData = JSONObject.parseObject(jsonStr, Feature.OrderedField);
        Set<String> set = oData.keySet();
        for (String key : set) {

            if (!"0".equals(key)) {

                String[] split = key.split(",");
                // With areaCode "12", key "0,12" passes both tests and its nested entries are
                // added, while "0,12,34" fails the two-part test and is left for getAreaDistrict.
                if (key.contains(areaCode) && split.length == 2) {
                    JSONObject o = JSONObject.parseObject(oData.get(key).toString(), Feature.OrderedField);
                    Set<String> setCity = o.keySet();
                    for (String aSetCity : setCity) {
                        Area area = new Area();
                        Object obj = o.get(aSetCity);
                        area.setName(obj.toString());
                        area.setAreaCode(aSetCity);
                        area.setAreaParentCode(areaCode);
                        areaList.add(area);
                    }
                }
            }
        }
        // Empty when no key qualifies; the order follows the qualifying keys and then their
        // entries.
        return areaList;
    }

    /**
     * Collects third-level areas: keys whose comma parts are not exactly two, whose second part
     * equals areaCode and whose third part equals codeCity, with each entry tagged with codeCity
     * as parent.
     */
    public List<Area> getAreaDistrict(String jsonStr, String areaCode, String codeCity) {
        List<Area> areaList = new ArrayList<>();

        JSONObject oData = JSONObject.parseObject(jsonStr, Feature.OrderedField);
        Set<String> set = oData.keySet();
        for (String key : set) {

            if (!"0".equals(key)) {

                String[] split = key.split(",");
                if (split.length != 2) {
                    // These are exact equality tests on fixed positions; for example, key
                    // "0,12,34" matches areaCode "12" with codeCity "34", and the first part is
                    // never checked.
                    if (split[1].equals(areaCode)) {
                        if (split[2].equals(codeCity)) {
                            JSONObject o = JSONObject.parseObject(oData.get(key).toString(), Feature.OrderedField);
                            Set<String> setCity = o.keySet();
                            for (String aSetCity : setCity) {
                                Area area = new Area();
                                Object obj = o.get(aSetCity);
                                area.setName(obj.toString());
                                area.setAreaCode(aSetCity);
                                area.setAreaParentCode(codeCity);
                                areaList.add(area);
                            }
                        }
                    }
                }

            }
        }


        return areaList;
    }
}
