/*
 * Turns the JSON text returned by getJsonData into BaseEntity rows for a list. convert reads the
 * "rows" array, copies a fixed set of string values from each element into a builder under the
 * same key names, and appends each built entity to the inherited ENTITIES list, which it then
 * returns. The isAd value passes through an instance field, so after convert that field holds the
 * last row's value.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class DefenseConverter extends BaseDataConverter {
    /**
     * Overwritten once per row in convert; after the loop it holds the last row's isAd, or null if
     * that row had no such key.
     */
    String isAd;
    String images;
    String himages;
    @Override
    public ArrayList<BaseEntity> convert() {
        //返回的全部数据
        final String jsonString = getJsonData();
        // If the text is not a JSON object or has no "rows" key, this call or the size() call
        // below fails with an exception rather than yielding an empty list; an empty "rows" array
        // skips the loop and returns ENTITIES unchanged.
        final JSONObject json = JSON.parseObject(jsonString);
        final JSONArray dataArray = json.getJSONArray("rows");
        final int size = dataArray.size();
        JSONObject dataObject = null;
        BaseEntity entity = null;
        for (int i = 0; i<size;i++){
            // Each element is turned back into text and parsed again, so every element must be a
            // JSON object; getString turns a number such as likeNum 12 into "12", and a missing
            // key gives null.
            dataObject = JSON.parseObject(dataArray.getString(i));
            String id = dataObject.getString("id");//资讯ID
            String createTime = dataObject.getString("createTime");//日期
            String title = dataObject.getString("title");//标题
            String coverImg = dataObject.getString("coverImg");//封面
            String readingVolume = dataObject.getString("readingVolume");//阅读
            String content = dataObject.getString("content");//内容
            String likeNum = dataObject.getString("likeNum");//点赞数量
            String commentNum = dataObject.getString("commentNum");//评论
            String collectionNum = dataObject.getString("collectionNum");//收藏数量
            String checkStatus = dataObject.getString("checkStatus");//审核状态
            String isLike = dataObject.getString("isLike");//是否点赞
            String isAttention = dataObject.getString("isAttention");//是否关注
            String source = dataObject.getString("source");//来源
            String remark = dataObject.getString("remark");
            String advertisementname = dataObject.getString("advertisementname");//广告
            String begintime = dataObject.getString("begintime");
            String adconnection = dataObject.getString("adconnection");//广告链接
            // No default is applied here, so a row without isAd stores null, unlike
            // DefenseConverter2, which substitutes "0".
            isAd = dataObject.getString("isAd");//是否是广告
            String sourcematerial = dataObject.getString("sourcematerial");
            String name = dataObject.getString("name");//昵称
            String logoUrl = dataObject.getString("logoUrl");//LOGO
            String nationaldefenseId = dataObject.getString("nationaldefenseId");//国防号
            String type = dataObject.getString("type");
            String pacename = dataObject.getString("pacename");
            String isVedio = dataObject.getString("isVedio");
            // Values are stored under their JSON key names, so code reading the entity must use
            // those same strings.
            entity = BaseEntity.builder()
                    .setField("pacename",pacename)
                    .setField("isVedio",isVedio)
                    .setField("id",id)
                    .setField("type",type)
                    .setField("name", name)
                    .setField("nationaldefenseId",nationaldefenseId)
                    .setField("logoUrl", logoUrl)
                    .setField("createTime",createTime)
                    .setField("title",title)
                    .setField("coverImg", coverImg)
                    .setField("readingVolume", readingVolume)
                    .setField("content", content)
                    .setField("likeNum", likeNum)
                    .setField("commentNum", commentNum)
                    .setField("collectionNum", collectionNum)
                    .setField("isLike", isLike)
                    .setField("isAttention",isAttention)
                    .setField("remark", remark)
                    .setField("advertisementname", advertisementname)
                    .setField("begintime", begintime)
                    .setField("adconnection", adconnection)
                    .setField("isAd", isAd)
                    .setField("sourcematerial", sourcematerial)
                    .setField("source",source)
                    .build();
            // Adds to the inherited list, not a new one, so the value returned below is that same
            // ENTITIES object.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
