/*
 * Turns the getLowerLevel JSON response into list rows. It reads the "rows" array and copies each
 * object's name, userId, level, isCheck, city, county and levelName into a BaseEntity. userId is
 * stored under both "id" and "userId". Every row starts with type "2", the unticked state that
 * ShopCarActivity toggles. Entities are appended to the inherited ENTITIES list and that same list
 * is returned, so the caller clears it before each conversion.
 */
package cn.melvirio.garmerix.webComments;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class ShopCartDataConverter extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {

        try{
            JSON.parseObject(getJsonData());
            JSONObject jsonObject = JSON.parseObject(getJsonData());
            final JSONArray dataArray = jsonObject.getJSONArray("rows");
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                // Each array element is read back as a string and parsed again into its own
                // JSONObject.
                final JSONObject data = JSON.parseObject(dataArray.getString(i));
                final String name = data.getString("name");
                // "id" and "userId" are both taken from the response's "userId" key; the activity
                // reads "id" when it builds the result.
                final String id = data.getString("userId");
                final String level = data.getString("level");
                final String isCheck = data.getString("isCheck");
                final String city = data.getString("city");
                final String county = data.getString("county");
                final String userId = data.getString("userId");
                final String levelName = data.getString("levelName");

                // Every row starts as "2", the unticked state, whatever isCheck holds; isCheck is
                // only stored.
                String type = "2";

                final BaseEntity entity = BaseEntity.builder()
                        .setField("id", id)
                        .setField("userId", userId)
                        .setField("city", city)
                        .setField("county", county)
                        .setField("levelName", levelName)
                        .setField("level", level)
                        .setField("isCheck", isCheck)
                        .setField("type", type)
                        .setField("name", name)
                        .build();
                ENTITIES.add(entity);
            }
        }catch (Exception e){

        }

        // Any exception, such as bad JSON or a missing "rows" key, is caught. The list is then
        // returned holding whatever rows were appended before the failure.
        return ENTITIES;
    }
}
