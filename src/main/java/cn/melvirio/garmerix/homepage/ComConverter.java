/*
 * Same mapping as ComBotConverter, but the array comes from a top-level rows key. Each element
 * yields a BaseEntity with typeId, title and the nested newslist as raw JSON text, appended to the
 * inherited ENTITIES list, which is returned.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class ComConverter extends BaseDataConverter {
    private  String types;
    private String fengmian;
    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("rows");
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                // An element missing one of the three keys still produces an entity, holding null
                // for that field.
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
