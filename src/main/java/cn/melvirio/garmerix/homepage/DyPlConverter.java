/*
 * Turns a JSON response with a "rows" array into BaseEntity items, one per row, with string fields
 * for id, likeNum, isLike, createTime, type, content, avatar and nick. Entities are appended to
 * the inherited ENTITIES list, and that same list is returned.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class DyPlConverter extends BaseDataConverter {
    private String types;
    private String fengmian;

    @Override
    public ArrayList<BaseEntity> convert() {
        // A response without a "rows" array gives null here, and the `size()` call below then
        // throws.
        JSONArray rows = JSON.parseObject(getJsonData()).getJSONArray("rows");
        final int size = rows.size();
        for (int i = 0; i < size; i++) {
            // Each row is turned back into a string and parsed again as its own JSONObject.
            final JSONObject data = JSON.parseObject(rows.getString(i));
            final String createTime = data.getString("createTime");
            final String id = data.getString("id");
            final String type = data.getString("type");
            final String content = data.getString("content");
            final String avatar = data.getString("avatar");
            final String nick = data.getString("nick");
            final String isLike = data.getString("isLike");//是否点赞
            final String likeNum = data.getString("likeNum");//点赞数

            final BaseEntity entity = BaseEntity.builder()
                    .setField("id", id)
                    .setField("likeNum", likeNum)
                    .setField("isLike", isLike)
                    .setField("createTime", createTime)
                    .setField("type", type)
                    .setField("content", content)
                    .setField("id", id)
                    .setField("avatar", avatar)
                    .setField("nick", nick)

                    .build();
            // Rows are appended, not replacing earlier ones, so calling `convert` again without
            // clearing ENTITIES keeps the previous rows.
            ENTITIES.add(entity);
        }

        return ENTITIES;
    }

}
