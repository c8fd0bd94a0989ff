/*
 * Takes a raw response string, cuts out the value that follows "data": and parses each element of
 * that JSON array with Gson into a CityJsonBean2, passing the list to the listener on the calling
 * thread.
 */
package cn.melvirio.garmerix.action.dialog;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class CityJsonHandler2 {

    private ArrayList<CityJsonBean2> options1Items = new ArrayList<CityJsonBean2>();
    private ICityJsonListener2 mListener;

    private CityJsonHandler2() {
    }

    public static CityJsonHandler2 create() {
        return new CityJsonHandler2();
    }

    public void initJsonData(ICityJsonListener2 listener,String JsonData) {
        mListener = listener;

        // The slice starts just past the seven characters of "data": and drops the final
        // character, so for {"code":200,"data":[...]} it leaves [...]; the array must be the last
        // member, directly followed by the closing brace.
        ArrayList<CityJsonBean2> jsonBean = parseData(JsonData.substring(JsonData.indexOf("\"data\":")+7, JsonData.length()-1));//用Gson 转成实体

        JsonData.substring(JsonData.indexOf("\"data\":")+7, JsonData.length()-2);

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        if (mListener != null) {
            mListener.onCityList(options1Items);
        }
    }

    public interface ICityJsonListener2 {
        void onCityList(ArrayList<CityJsonBean2> options1Items);
    }

    /**
     * Exceptions are printed and end parsing; beans read before the failure are returned.
     */
    private ArrayList<CityJsonBean2> parseData(String result) {//Gson 解析
        ArrayList<CityJsonBean2> detail = new ArrayList<CityJsonBean2>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityJsonBean2 entity=gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean2.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
