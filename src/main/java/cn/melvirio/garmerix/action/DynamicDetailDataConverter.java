/*
 * Turns a comment-list JSON response into BaseEntity rows for a list adapter. convert reads the
 * top-level object's "rows" array and appends one entity per element to the inherited ENTITIES
 * list, then returns that list. Each entity copies a fixed set of string fields from its row.
 */
package cn.melvirio.garmerix.action;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class DynamicDetailDataConverter extends BaseDataConverter {
    /**
     * Overwritten for each row, so after convert it holds the last row's userpic, or null when
     * that key is absent.
     */
    String userpic;
    @Override
    public ArrayList<BaseEntity> convert() {
        // The response must be an object. A missing "rows" array adds no entity.
        final JSONArray array = JSON.parseObject(getJsonData()).getJSONArray("rows");
        if (array == null) {
            return ENTITIES;
        }
        final int size = array.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = JSON.parseObject(array.getString(i));
            final String id = data.getString("id");
            userpic = data.getString("userpic");
            final String forumid = data.getString("forumid");
            final String userid = data.getString("userid");
            final String comment = data.getString("comment");
            final String status = data.getString("status");
            final String createtime = data.getString("createtime");
            final String touserid = data.getString("touserid");
            final String conNick = data.getString("conNick");
            final String replyContent = data.getString("replyContent");
            final String toNick = data.getString("toNick");
            final String toPic = data.getString("toPic");
            // Missing keys become null fields. createtime is stored under both "createtime" and
            // "creattime", so readers using either key get the same value.
            final BaseEntity entity = BaseEntity.builder()
                    .setField("id", id)
                    .setField("toNick", toNick)
                    .setField("userpic", userpic)
                    .setField("comment", comment)
                    .setField("toPic", toPic)
                    .setField("forumid", forumid)
                    .setField("userid", userid)
                    .setField("status", status)
                    .setField("createtime", createtime)
                    .setField("creattime", createtime)
                    .setField("touserid", touserid)
                    .setField("replyContent",replyContent)
                    .setField("conNick", conNick)
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;

    }
}
