/*
 * Turns the JSON from getJsonData into one BaseEntity per element of data.newslist, keeping
 * typeId, title and the element's own nested newslist. Each entity is appended to the inherited
 * ENTITIES list, and that list is returned.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class ComBotConverter extends BaseDataConverter {
    private  String types;
    private String fengmian;
    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONObject("data").getJSONArray("newslist");
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                // Each element is re-parsed from its string form. The nested newslist stays raw
                // JSON text, and any absent key comes through as null.
                final  JSONObject data = JSON.parseObject( dataArray.getString(i));
                String typeId=data.getString("typeId");
                String title=data.getString("title");
                String newslist=data.getString("newslist");

                BaseEntity entity = BaseEntity.builder()
                        .setField("typeId", typeId)
                        .setField("title", title)
                        .setField("newslist", newslist)

                        .build();
                ENTITIES.add(entity);
            }
        return ENTITIES;
    }
}
