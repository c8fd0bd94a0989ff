/*
 * Turns a JSON response into list entities for comment or reply items. It reads a top-level "data"
 * array and copies thirteen string fields of each element into a BaseEntity, which is appended to
 * the inherited ENTITIES list. The two fields himages and images are not read or written by
 * convert.
 */
package cn.melvirio.garmerix.action;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class OrderitemConverter2 extends BaseDataConverter {
    String himages;
    String images;

    @Override
    public ArrayList<BaseEntity> convert() {

        // The response must hold a "data" array; its length sets how many entities are added.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            // Each element is turned back into a string and parsed again, so every field is read
            // from its own JSONObject.
            final JSONObject data = JSON.parseObject(dataArray.getString(i));
            final String id = data.getString("id");
            final String userpic = data.getString("userpic");
            final String forumid = data.getString("forumid");
            final String userid = data.getString("userid");
            final String comment = data.getString("comment");
            final String status = data.getString("status");
            final String createtime = data.getString("createtime");
            // The value of "createtime" is stored twice, under "createtime" and under "creattime",
            // so code reading either key gets the same time.
            final String creattime = data.getString("createtime");
            final String touserid = data.getString("touserid");
            final String conNick = data.getString("conNick");
            final String replyContent = data.getString("replyContent");
            final String toNick = data.getString("toNick");
            final String toPic = data.getString("toPic");
                final BaseEntity orderEntity = BaseEntity.builder()
                        .setField("id",id)
                        .setField("toNick",toNick)
                        .setField("creattime", creattime)
                        .setField("userpic", userpic)
                        .setField("comment", comment)
                        .setField("toPic", toPic)
                        .setField("forumid", forumid)
                        .setField("userid", userid)
                        .setField("status",status)
                        .setField("createtime", createtime)
                        .setField("touserid", touserid)
                        .setField("replyContent", replyContent)
                        .setField("conNick", conNick)
                        .build();
                // convert() never clears ENTITIES itself, so a second call on the same converter
                // adds to the entities already there.
                ENTITIES.add(orderEntity);

        }
        return ENTITIES;
    }
}
