/*
 * Turns a JSON reply whose top-level "rows" array holds forum posts into list entities of item
 * type 21. Each row's fields are copied as strings into a BaseEntity under the keys the list
 * adapter reads, and each entity is appended to the inherited ENTITIES list, which is also what
 * gets returned.
 */
package cn.melvirio.garmerix.action;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class NaturalChildDataConverter extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {
        try {
            // Any parse error, here or inside the loop, is swallowed by the catch, and the list is
            // returned holding the entities built up to that point.
            final JSONObject objectData = JSON.parseObject(getJsonData());
            JSONArray array = objectData.getJSONArray("rows");
            // A reply without a "rows" array yields the list unchanged rather than an error.
            if (array == null) {
                return ENTITIES;
            }
            final int size = array.size();
            for (int i = 0; i < size; i++) {
                // Each element is re-read from its string form, so an element that is not a JSON
                // object throws and stops the loop.
                final JSONObject object = JSONObject.parseObject(array.getString(i));

                String id = object.getString("id");
                String userid = object.getString("userid");
                String forumcontent = object.getString("forumcontent");

                String contentpic = object.getString("contentpic");
                String forumtype = object.getString("forumtype");
                String forumconunt = object.getString("forumconunt");
                String status = object.getString("status");
                String giveththumbsupcount = object.getString("giveththumbsupcount");
                String createtime = object.getString("createtime");


                // The same "createtime" value is also stored under the key "creattime", the one
                // the adapter uses for the age label.
                String creattime= object.getString("createtime");
                String isdianzan = object.getString("isdianzan");
                String userNick = object.getString("userNick");

                String userpic = object.getString("userpic");

                // Every entity gets type 21, one of the two types the adapter lays out.
                int itemType = 21;
                BaseEntity entity = BaseEntity.builder()
                        .setField("id", id)
                        .setField("userpic", userpic)
                        .setField("creattime", creattime)
                        .setField("userNick", userNick)
                        .setField("userid", userid)//userid
                        .setField("forumcontent", forumcontent)//forumcontent
                        .setField("contentpic", contentpic)//contentpic
                        .setField("forumtype", forumtype)//forumtype
                        .setField("forumconunt", forumconunt)//forumconunt
                        .setField("status", status)//status
                        .setField("giveththumbsupcount", giveththumbsupcount)//giveththumbsupcount
                        .setField("createtime", createtime)
                        .setField("isdianzan", isdianzan)
                        .setItemType(itemType)
                        .build();
                // Entities are appended to the inherited list, so repeated calls on one converter
                // add onto earlier results.
                ENTITIES.add(entity);
            }
        } catch (Exception e) {
        }
        // Returns the same inherited list object in every path, whether full, partial or
        // unchanged.
        return ENTITIES;
    }

}
