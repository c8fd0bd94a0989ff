/*
 * Turns the JSON text from getJsonData into BaseEntity objects: each element of the top-level rows
 * array becomes one entity with the same ten string fields under the same keys. Entities are
 * appended to the inherited ENTITIES list, which is also the return value, and nothing here clears
 * it first.
 */
package cn.melvirio.garmerix;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class StudentDataConverter extends BaseDataConverter {
    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONObject objectData = JSON.parseObject(getJsonData());
        JSONArray dataArray =objectData.getJSONArray("rows");
        // A missing rows array returns ENTITIES with nothing added.
        if (dataArray == null) {
            return ENTITIES;
        }
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            // Each element is read back as a string and parsed again, so it must be a JSON object;
            // keys absent from it give null fields in the entity.
            final JSONObject data = JSON.parseObject(dataArray.getString(i));
            final String id = data.getString("id");
            final String name = data.getString("name");
            final String photo = data.getString("photo");
            final String canvassNum = data.getString("canvassNum");
            final String voteFlag = data.getString("voteFlag");
            final String company = data.getString("company");
            final String remark = data.getString("remark");
            final String userId = data.getString("userId");
            final String userNum = data.getString("userNum");
            final String town = data.getString("town");
            final BaseEntity entity = BaseEntity.builder()
                    .setField("id",id)
                    .setField("town",town)
                    .setField("userNum",userNum)
                    .setField("remark",remark)
                    .setField("userId",userId)
                    .setField("name",name)
                    .setField("photo",photo)
                    .setField("canvassNum",canvassNum)
                    .setField("voteFlag",voteFlag)
                    .setField("company",company)
                    .build();
            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
