/*
 * Turns a list response into row entities for the hot-video list. convert reads the top-level
 * "rows" array from the JSON set on the converter, copies a fixed set of keys from each row into a
 * BaseEntity as strings, and adds each entity to the inherited ENTITIES list, which it then
 * returns. Nothing here empties ENTITIES. Callers that want only the latest response call
 * clearData before setJsonData and convert; otherwise rows build up across calls.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class A1Converter extends BaseDataConverter {
    private String types;
    private String fengmian;


    @Override
    public ArrayList<BaseEntity> convert() {
        // setJsonData must have been called first. The response must hold a "rows" array;
        // ActionFragment's load-more callback checks for it before converting.
        final JSONArray jsonArray = JSON.parseObject(getJsonData()).getJSONArray("rows");
        final int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            // Each element is read back as text and parsed into its own JSONObject. getString
            // yields null for a key the row lacks, and that null is what gets passed to setField.
            final JSONObject data = JSON.parseObject(jsonArray.getString(i));
            final String weMediaUserName = data.getString("weMediaUserName");
            final String weMediaUserLogoUrl = data.getString("weMediaUserLogoUrl");
            final String weMediaUserIntro = data.getString("weMediaUserIntro");
            final String weMediaUserId = data.getString("weMediaUserId");
            final String updateTime = data.getString("updateTime");
            final String shareNumber = data.getString("shareNumber");
            final String likeNumber = data.getString("likeNumber");
            final String isLike = data.getString("isLike");
            final String isFocus = data.getString("isFocus");
            final String isDelete = data.getString("isDelete");
            final String isCollect = data.getString("isCollect");
            final String content = data.getString("content");
            final String commentNumber = data.getString("commentNumber");
            final String clickNumber = data.getString("clickNumber");
            final String checkStatus = data.getString("checkStatus");
            // The server's "nicename" key is stored under the name "author", so adapters must read
            // it as "author".
            final String author = data.getString("nicename");
            final String videophotopic = data.getString("videophotopic");
            final String videosource = data.getString("videosource");
            final BaseEntity entity = BaseEntity.builder()
                    .setField("videophotopic", videophotopic)
                    .setField("videosource", videosource)
                    .setField("weMediaUserName", weMediaUserName)
                    .setField("weMediaUserLogoUrl", weMediaUserLogoUrl)
                    .setField("weMediaUserIntro", weMediaUserIntro)
                    .setField("weMediaUserId", weMediaUserId)
                    .setField("updateTime", updateTime)
                    .setField("shareNumber", shareNumber)
                    .setField("likeNumber", likeNumber)
                    .setField("isLike", isLike)
                    .setField("isFocus", isFocus)
                    .setField("isDelete", isDelete)
                    .setField("isCollect", isCollect)
                    .setField("content", content)
                    .setField("commentNumber", commentNumber)
                    .setField("clickNumber", clickNumber)
                    .setField("checkStatus", checkStatus)
                    .setField("author", author)
                    .build();
            // This adds rather than replaces: a two-row response converted twice without clearData
            // leaves four entities.
            ENTITIES.add(entity);
        }
        // This is the same list object that ActionFragment built its adapter over, not a copy.
        return ENTITIES;
    }

}
