/*
 * Turns a JSON response that holds a "rows" array into BaseEntity items for a list adapter.
 * convert reads the JSON stored through setJsonData and copies a fixed set of fields from each row
 * into a new entity. It appends each entity to the inherited ENTITIES list and returns that same
 * list.
 */
package cn.melvirio.garmerix.homepage;

import android.text.TextUtils;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class AttenConverter2 extends BaseDataConverter {
    String images;
    String himages;
    /**
     * isAd is a field, but it is reassigned for every row before use, so each entity gets its own
     * row's value.
     */
    String isAd;
    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONObject object = JSON.parseObject(getJsonData());
        // A "rows" array must be present, because rowSize is read from it without a null check.
        final JSONArray rows1 = object.getJSONArray("rows");//取出数据
        final int rowSize = rows1.size();

        // Entities are appended without emptying ENTITIES first. Calling convert twice on the same
        // data without emptying the list in between returns the rows twice.
        for (int i = 0; i < rowSize; i++) {
            final JSONObject data = JSON.parseObject(rows1.getString(i));
            final String id = data.getString("id");
            final String createTime = data.getString("createTime");
            final String title = data.getString("title");
            final String coverImg = data.getString("coverImg");
            final String readingVolume = data.getString("readingVolume");
            final String content = data.getString("content");
            final String likeNum = data.getString("likeNum");
            final String commentNum = data.getString("commentNum");
            final String collectionNum = data.getString("collectionNum");
            data.getString("checkStatus");
            final String isLike = data.getString("isLike");
            // isAttention is not read from the row; every entity starts at "0".
            final String isAttention="0";
            final String source = data.getString("source");
            final String remark = data.getString("remark");
            final String advertisementname = data.getString("advertisementname");
            final String begintime = data.getString("begintime");
            final String adconnection = data.getString("adconnection");
            final String nationaldefenseId = data.getString("nationaldefenseId");
            final String type = data.getString("type");
            // A missing or empty isAd becomes "0", so each entity carries a non-empty isAd.
            if (TextUtils.isEmpty(data.getString("isAd"))) {
                isAd = "0";
            } else {
                isAd = data.getString("isAd");
            }
            final String sourcematerial = data.getString("sourcematerial");
            final String name = data.getString("name");
            final String logoUrl = data.getString("logoUrl");
            final String introduce = data.getString("introduce");
            final String pacename = data.getString("pacename");
            // Keys missing from the row are stored as null, since getString returns null for an
            // absent key.
            BaseEntity entity = BaseEntity.builder()
                    .setField("id", id)
                    .setField("pacename", pacename)
                    .setField("type", type)
                    .setField("introduce", introduce)
                    .setField("nationaldefenseId", nationaldefenseId)
                    .setField("name", name)
                    .setField("logoUrl", logoUrl)
                    .setField("createTime", createTime)
                    .setField("title", title)
                    .setField("coverImg", coverImg)
                    .setField("readingVolume", readingVolume)
                    .setField("content", content)
                    .setField("likeNum", likeNum)
                    .setField("commentNum", commentNum)
                    .setField("collectionNum", collectionNum)
                    .setField("isLike", isLike)
                    .setField("isAttention", isAttention)
                    .setField("remark", remark)
                    .setField("advertisementname", advertisementname)
                    .setField("begintime", begintime)
                    .setField("adconnection", adconnection)
                    .setField("isAd", isAd)
                    .setField("sourcematerial", sourcematerial)
                    .setField("source", source)
                    .build();
            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
