/*
 * Turns the JSON text set on the converter into BaseEntity rows, one per element of its "data"
 * array, each carrying createBy, createTime, imgCoverTitle and imgCoverUrl. Rows are appended to
 * the inherited ENTITIES list, which is then returned. convert never clears that list, so two
 * calls without clearing keep the rows of both responses.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class VeteranConverter extends BaseDataConverter {

    private String fengmian;
    private String types;
    @Override
    public ArrayList<BaseEntity> convert() {
        final String text=getJsonData();
        JSONObject json = JSON.parseObject(text);
        // A response without "data" gives null here and yields no entities.
        JSONArray jsonArray= json == null ? null : json.getJSONArray("data");
        // Returning ENTITIES as is keeps any rows left from an earlier conversion.
        if (jsonArray == null) {
            return ENTITIES;
        }
        final int size=jsonArray.size();
        for(int i=0;i<size;i++)
        {
            final BaseEntity entity;
            // Each element is parsed again from its string form, and a missing key leaves that
            // field null.
            final JSONObject newsData = JSON.parseObject(jsonArray.getString(i));
            final String createBy = newsData.getString("createBy");
            final String createTime = newsData.getString("createTime");
            final String imgCoverTitle = newsData.getString("imgCoverTitle");
            final String imgCoverUrl = newsData.getString("imgCoverUrl");
            entity = BaseEntity.builder()
                    .setField("createBy",createBy)
                    .setField("createTime",createTime)
                    .setField("imgCoverTitle",imgCoverTitle)
                    .setField("imgCoverUrl",imgCoverUrl)
                    .build();

            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
