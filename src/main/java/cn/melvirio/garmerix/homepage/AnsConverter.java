/*
 * Converts a quiz-submit response into one entity per question in the data.questions array. Each
 * entity keeps the question's isCorrect value and a position label, and is added to the inherited
 * ENTITIES list.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class AnsConverter extends BaseDataConverter {
    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONArray jsonArray = JSON.parseObject(getJsonData()).getJSONObject("data").getJSONArray("questions");
        final int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = JSON.parseObject(jsonArray.getString(i));
            final String isCorrect = data.getString("isCorrect");
            // The position is the array index plus one, so the first question is labelled "1".
            final String num = String.valueOf(i + 1);
            final BaseEntity entity = BaseEntity.builder()
                    .setField("isCorrect", isCorrect)
                    .setField("pos",num)
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
