/*
 * Converts a comment list response into entities. It reads a "rows" array and copies twelve string
 * fields of each element, among them ids, comment text, status, time, commenter nickname, phone
 * and avatar, into a BaseEntity. Each entity is appended to the inherited ENTITIES list, which
 * RecordCommentAdapter can display through the "conNick", "createtime", "comment" and "userpic"
 * keys.
 */
package cn.melvirio.garmerix.action;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class RecordCommentDataConverter extends BaseDataConverter {
    @Override
    public ArrayList<BaseEntity> convert() {
        // A response without a "rows" array adds no entity.
        final JSONArray dataArray = JSON.parseObject(getJsonData())
                .getJSONArray("rows");
        if (dataArray == null) {
            return ENTITIES;
        }
        // The number of rows sets how many entities are added. An empty array adds none but still
        // returns the list.
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            // Each row is parsed from its string form into its own JSONObject.
            final JSONObject data = JSON.parseObject(dataArray.getString(i));
            final String id = data.getString("id");
            final String forumid = data.getString("forumid");
            final String userid = data.getString("userid");
            final String comment = data.getString("comment");
            final String commentforumid = data.getString("commentforumid");
            final String status = data.getString("status");
            final String createtime = data.getString("createtime");
            final String touserid = data.getString("touserid");
            final String isshow = data.getString("isshow");
            final String conNick = data.getString("conNick");
            final String conPhone = data.getString("conPhone");
            final String userpic = data.getString("userpic");

            // Every entity gets all twelve keys, whether or not the row has them.
            final BaseEntity recordcommentEntity = BaseEntity.builder()
                    .setField("id",id)
                    .setField("forumid",forumid)
                    .setField("userid", userid)
                    .setField("comment", comment)
                    .setField("commentforumid", commentforumid)
                    .setField("status", status)
                    .setField("createtime", createtime)
                    .setField("touserid", touserid)
                    .setField("isshow", isshow)
                    .setField("conNick", conNick)
                    .setField("conPhone", conPhone)
                    .setField("userpic", userpic)
                    .build();
            // Rows are appended in response order, after any entities already in ENTITIES.
            ENTITIES.add(recordcommentEntity);

        }
        // The same inherited list is returned on every call.
        return ENTITIES;
    }
}
