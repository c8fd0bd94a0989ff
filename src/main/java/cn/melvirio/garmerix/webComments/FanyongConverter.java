/*
 * Turns the JSON text from getJsonData into list entities. For each element of the top-level rows
 * array, it copies fifteen string fields into a BaseEntity and appends it to the inherited
 * ENTITIES list, which is then returned. Adapters in this package read those fields back by name.
 */
package cn.melvirio.garmerix.webComments;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class FanyongConverter extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONObject object = JSON.parseObject(getJsonData());
        // Reads rows from a reparse of the parsed object's text. If the key is absent,
        // getJSONArray returns null and size() throws.
        final JSONArray array = JSON.parseObject(object.toString()).getJSONArray("rows");
        final int size = array.size();

        for (int i = 0; i < size; i++) {
            // Each element is reparsed from its string form into a JSONObject; getString gives
            // null for any key the row lacks.
            final JSONObject data = JSON.parseObject(array.getString(i));

            final String instructionCrtTime = data.getString("instructionCrtTime");
            final String createTime = data.getString("createTime");
            final String startTime = data.getString("startTime");
            final String finishTime = data.getString("finishTime");
            final String id = data.getString("id");
            final String title = data.getString("title");
            // Stored under instructionNo but read from publicOpinionNo, so adapters showing
            // instructionNo display this number.
            final String instructionNo = data.getString("publicOpinionNo");
            final String instructionId = data.getString("instructionId");
            final String type = data.getString("type");
            final String taskStatus = data.getString("taskStatus");
            final String completeRate = data.getString("completeRate");
            final String undoneCount = data.getString("undoneCount");
            final String completeCount = data.getString("completeCount");
            final String county = data.getString("county");
            final String city = data.getString("city");


            final BaseEntity entity = BaseEntity.builder()
                    .setField("id", id)
                    .setField("city", city)
                    .setField("county", county)
                    .setField("taskStatus", taskStatus)
                    .setField("completeRate", completeRate)
                    .setField("undoneCount", undoneCount)
                    .setField("completeCount", completeCount)
                    .setField("type", type)
                    .setField("instructionId", instructionId)
                    .setField("instructionNo", instructionNo)
                    .setField("instructionCrtTime", instructionCrtTime)
                    .setField("createTime", createTime)
                    .setField("startTime", startTime)
                    .setField("finishTime", finishTime)
                    .setField("title", title)
                    .build();
            // Appends to the inherited list, which this method never clears, so repeated calls on
            // the same converter accumulate entries.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }

}
