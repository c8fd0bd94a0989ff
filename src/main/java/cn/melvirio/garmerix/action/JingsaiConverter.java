/*
 * Maps a paged competition list response to BaseEntity rows. Each element of the "rows" array
 * becomes one entity with its id, name, cover, start and end times, details, delete status and
 * creation time. These entities are appended to the inherited ENTITIES list that convert returns.
 */
package cn.melvirio.garmerix.action;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class JingsaiConverter extends BaseDataConverter {
    private String fengmian;
    private String types;

    @Override
    public ArrayList<BaseEntity> convert() {
        // The response must be an object holding a "rows" array.
        final JSONArray array = JSON.parseObject(getJsonData()).getJSONArray("rows");
        final int size = array.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = JSON.parseObject(array.getString(i));
            final String createTime = data.getString("createTime");
            final String id = data.getString("id");
            final String mingcheng = data.getString("name");
            final String matchStartTime = data.getString("matchStartTime");
            final String matchEndTime = data.getString("matchEndTime");
            final String cover = data.getString("cover");
            final String details = data.getString("details");
            final String delStatus = data.getString("delStatus");
            // createTime is stored under the key "createTime " with a trailing space, so lookups
            // must use that exact key.
            final BaseEntity entity = BaseEntity.builder()
                    .setField("createTime ", createTime)
                    .setField("id", id)
                    .setField("name", mingcheng)
                    .setField("cover", cover)
                    .setField("matchStartTime", matchStartTime)
                    .setField("matchEndTime", matchEndTime)
                    .setField("details", details)
                    .setField("delStatus", delStatus)
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
