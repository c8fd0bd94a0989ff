/*
 * Turns the JSON held by the base converter into entities for a phone list. It reads the "rows"
 * array and, for each element, copies its unit and phone strings into a new BaseEntity, appends
 * that entity to ENTITIES and returns the list.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class PhoneCoverConverter extends BaseDataConverter {
    private String types;
    private String fengmian;

    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("rows");
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            // Each element is read back as a string and parsed again into its own object.
            // fastjson's getString gives null for a key the row lacks.
            final JSONObject data = JSON.parseObject(dataArray.getString(i));
            final String unit = data.getString("unit");
            final String phone = data.getString("phone");
            final BaseEntity entity = BaseEntity.builder()
                    .setField("unit", unit)
                    .setField("phone",phone)
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
