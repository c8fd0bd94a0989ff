/*
 * Loads province.json from the app's assets through FileUtil, parses each array element with Gson
 * into a CityJsonBean, and builds the data for a three-level province, city and area picker. Five
 * index-aligned lists come out: provinces, per-province city beans and city labels, and per-city
 * area beans and area labels, so the entry at [i][c] of an area list belongs to city c of province
 * i. All the work runs synchronously inside initJsonData, which then hands the lists to the
 * listener on the calling thread.
 */
package cn.melvirio.garmerix.action.dialog;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class CityJsonHandler {

    /**
     * Reassigned on each initJsonData call, whereas the nested lists below are only appended to
     * and never cleared.
     */
    private ArrayList<CityJsonBean> options1Items = new ArrayList<CityJsonBean>();
    private ArrayList<ArrayList<CityJsonBean.CityBean>> options2Items = new ArrayList<ArrayList<CityJsonBean.CityBean>>();
    private ArrayList<ArrayList<ArrayList<CityJsonBean.CityBean2>>> options3Items = new ArrayList<ArrayList<ArrayList<CityJsonBean.CityBean2>>>();
    private ArrayList<ArrayList<String>> options2Items2 = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items2 = new ArrayList<ArrayList<ArrayList<String>>>();
    private ICityJsonListener mListener;

    private CityJsonHandler() {
    }

    public static CityJsonHandler create() {
        return new CityJsonHandler();
    }

    public void initJsonData(ICityJsonListener listener) {
        mListener = listener;
        String JsonData = FileUtil.getAssetsFile("province.json");//获取assets目录下的json文件数据

        ArrayList<CityJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Province i of jsonBean lines up with entry i of options2Items, options2Items2,
        // options3Items and options3Items2, because each pass adds exactly one entry to every one
        // of them.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<CityJsonBean.CityBean> CityList = new ArrayList<CityJsonBean.CityBean>();//该省的城市列表（第二级）
            ArrayList<String> CityList2 = new ArrayList<String>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityJsonBean.CityBean2>> Province_AreaList = new ArrayList<ArrayList<CityJsonBean.CityBean2>>();//该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> Province_AreaList2 = new ArrayList<ArrayList<String>>();//该省的所有地区列表（第三极）

            // A province's children list is used without a null check, so every province in the
            // file needs a children array; a missing one throws here, outside any try.
            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getChildren().get(c));//添加城市
                CityList2.add(jsonBean.get(i).getChildren().get(c).getLabel());//添加城市
                ArrayList<CityJsonBean.CityBean2> City_AreaList = new ArrayList<CityJsonBean.CityBean2>();//该城市的所有地区列表
                ArrayList<String> City_AreaList2 = new ArrayList<String>();//该城市的所有地区列表
                // A city whose areas are null or empty still gets an empty list added below,
                // keeping the area index in step with the city index; a province whose second city
                // has no areas yields [[a, b], []].
                if (jsonBean.get(i).getChildren().get(c).getChildren() != null
                        && jsonBean.get(i).getChildren().get(c).getChildren().size() > 0) {
                    City_AreaList.addAll(jsonBean.get(i).getChildren().get(c).getChildren());
                    for (int c2 = 0; c2 < jsonBean.get(i).getChildren().get(c).getChildren().size(); c2++) {
                        City_AreaList2.add(jsonBean.get(i).getChildren().get(c).getChildren().get(c2).getLabel());
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                Province_AreaList2.add(City_AreaList2);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            options2Items2.add(CityList2);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
            options3Items2.add(Province_AreaList2);
        }
        // With a null listener the lists are built but handed to no one.
        if (mListener != null) {
            mListener.onCityList(options1Items, options2Items, options3Items, options2Items2, options3Items2);
        }
    }

    public interface ICityJsonListener {
        void onCityList(ArrayList<CityJsonBean> options1Items,
                               ArrayList<ArrayList<CityJsonBean.CityBean>> options2Items,
                               ArrayList<ArrayList<ArrayList<CityJsonBean.CityBean2>>> options3Items,
                               ArrayList<ArrayList<String>> options2Items2,
                               ArrayList<ArrayList<ArrayList<String>>> options3Items2);
    }

    /**
     * Any exception, such as malformed JSON or an element that is not an object (optJSONObject
     * then gives null), is printed and ends parsing; the beans read before it are returned, so bad
     * input gives a shorter or empty list instead of an error.
     */
    private ArrayList<CityJsonBean> parseData(String result) {//Gson 解析
        ArrayList<CityJsonBean> detail = new ArrayList<CityJsonBean>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
