/*
 * Reads an answer of the form {"data":[...]} into one entity per array element, holding
 * categoryLable, categoryValue and num as strings, and appends them to the inherited ENTITIES
 * list.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * One entity per question category in the "data" array: its label, value and question count.
 */
public class meansConverter extends BaseDataConverter {
    @Override
    public ArrayList<BaseEntity> convert() {
        // Entities are appended without clearing ENTITIES, so calling convert twice on one
        // converter keeps the earlier rows as well.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = dataArray.getJSONObject(i);
            final BaseEntity entity = BaseEntity.builder()
                    .setField("categoryLable", data.getString("categoryLable"))
                    .setField("categoryValue", data.getString("categoryValue"))
                    .setField("num", data.getString("num"))
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
