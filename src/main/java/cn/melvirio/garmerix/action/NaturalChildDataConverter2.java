/*
 * Turns a JSON reply whose first "rows" element carries a "forumList" array into list entities of
 * item type 21 for the forum adapter. Only rows[0] is read; its forumList entries are copied field
 * by field into BaseEntity objects under the keys the adapter expects and appended to the
 * inherited ENTITIES list. The field mapping and item type match the converter that reads posts
 * straight from "rows".
 */
package cn.melvirio.garmerix.action;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class NaturalChildDataConverter2 extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {
        try {
            // Any exception, such as a missing or empty "rows" array, ends in the empty catch, and
            // the list is returned as it stands.
            final JSONObject objectData = JSON.parseObject(getJsonData());
            JSONArray array2 = objectData.getJSONArray("rows");
            // Rows after the first are never read; only the first element's post list is
            // converted.
            final JSONObject object2 = JSONObject.parseObject(array2.getString(0));
            JSONArray array = object2.getJSONArray("forumList");
            // A first row without "forumList" returns the list unchanged.
            if (array == null) {
                return ENTITIES;
            }
            final int size = array.size();
            for (int i = 0; i < size; i++) {
                // An element that cannot be read as a JSON object throws and ends the loop,
                // keeping the entities already added.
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
                // "createtime" is duplicated under "creattime" because the adapter parses that key
                // for the relative time label.
                String creattime= object.getString("createtime");
                String isdianzan = object.getString("isdianzan");
                String userNick = object.getString("userNick");

                String userpic = object.getString("userpic");

                // All entities share type 21, which the adapter maps to the item_natural layout.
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
                // Entities accumulate in the inherited list, so calling convert twice appends the
                // same posts again.
                ENTITIES.add(entity);
            }
        } catch (Exception e) {
        }
        // The inherited list is returned whether the loop finished, stopped early or never ran.
        return ENTITIES;
    }

}
