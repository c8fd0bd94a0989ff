/*
 * Turns a phase-list response into BaseEntity rows for phaseAdapter. It reads the data array from
 * the JSON set by setJsonData and builds one entity per element. Each entity is appended to the
 * inherited ENTITIES list, which is then returned.
 */
package cn.melvirio.garmerix.action;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class phaseConverter  extends BaseDataConverter {
    private String fengmian;
    private String types;

    @Override
    public ArrayList<BaseEntity> convert() {
        // Expects a top-level object with a data array; without one, dataArray is null and the
        // size call throws, which loadK2's try block catches.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            // Each element is read back as a string and parsed again into its own JSONObject.
            final JSONObject data = JSON.parseObject(dataArray.getString(i));
            final String createTime = data.getString("createTime");
            final String id = data.getString("id");
            final String name = data.getString("name");
            final String cover = data.getString("cover");
            // The phase start and end times are stored under matchStartTime and matchEndTime, the
            // keys phaseAdapter reads for its time lines.
            final String matchStartTime = data.getString("phaseStartTime");
            final String matchEndTime = data.getString("phaseEndTime");
            final String details = data.getString("details");
            final String delStatus = data.getString("delStatus");
            final String status = data.getString("status");
            // runStatus is read from the same status key, so both entity fields always hold the
            // same value.
            final String runStatus = data.getString("status");
            final String phaseCode = data.getString("phaseCode");

            final BaseEntity entity = BaseEntity.builder()
                    .setField("status",status)
                    .setField("phaseCode",phaseCode)
                    .setField("runStatus",runStatus)
                    .setField("createTime",createTime)
                    .setField("id",id)
                    .setField("name",name)
                    .setField("cover",cover)
                    .setField("matchStartTime",matchStartTime)
                    .setField("matchEndTime",matchEndTime)
                    .setField("details",details)
                    .setField("delStatus",delStatus)
                    .build();

            // Entries are appended, so a second convert without clearing first would hold the rows
            // of both responses.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }

}
