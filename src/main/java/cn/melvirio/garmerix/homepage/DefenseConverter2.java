/*
 * Parses the JSON text from getJsonData into BaseEntity rows, copying the same keys as
 * DefenseConverter plus "introduce", and substituting "0" when a row's isAd is missing or empty.
 * convert walks the "rows" array, reads each element's values as strings, builds one entity per
 * element under the JSON key names, and appends it to the inherited ENTITIES list, which it
 * returns. The isAd instance field is rewritten for every row, so afterwards it reflects the last
 * row.
 */
package cn.melvirio.garmerix.homepage;

import android.text.TextUtils;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class DefenseConverter2 extends BaseDataConverter {
    /**
     * Set once per row before that row's entity is built; after the loop it holds the last row's
     * value, which is "0" when that row had none.
     */
    String isAd;
    String images;
    String himages;
    @Override
    public ArrayList<BaseEntity> convert() {
        //返回的全部数据
        final String jsonString = getJsonData();
        final JSONObject json = JSON.parseObject(jsonString);
        // A top-level value that is not an object, or one lacking "rows", makes these calls fail
        // with an exception; an empty "rows" array leaves the loop unrun and ENTITIES unchanged.
        final JSONArray dataArray = json.getJSONArray("rows");
        final int size = dataArray.size();
        JSONObject dataObject = null;
        BaseEntity entity = null;
        for (int i = 0; i<size;i++){
            // Each element is serialized back to text and parsed again, so elements must be JSON
            // objects; numbers come back as strings (likeNum 12 becomes "12") and absent keys as
            // null.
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
            String source = dataObject.getString("source");
            String remark = dataObject.getString("remark");
            String advertisementname = dataObject.getString("advertisementname");//广告
            String begintime = dataObject.getString("begintime");
            String adconnection = dataObject.getString("adconnection");//广告链接
            String nationaldefenseId = dataObject.getString("nationaldefenseId");//国防号
            String type = dataObject.getString("type");
            // TextUtils.isEmpty is true for both null and "", so a row with {"isAd":""} and a row
            // with no isAd key both store "0", while {"isAd":"1"} stores "1"; the entity therefore
            // never carries a null isAd from this converter.
            if(TextUtils.isEmpty(dataObject.getString("isAd"))){
                isAd = "0";
            }else {
                isAd = dataObject.getString("isAd");//是否是广告
            }
            String sourcematerial = dataObject.getString("sourcematerial");
            String name = dataObject.getString("name");//昵称
            String logoUrl = dataObject.getString("logoUrl");//LOGO
            String introduce = dataObject.getString("introduce");
            String pacename = dataObject.getString("pacename");
            String isVedio = dataObject.getString("isVedio");
            // The stored key set is DefenseConverter's plus introduce, each under its JSON key
            // name.
            entity = BaseEntity.builder()
                    .setField("id",id)
                    .setField("pacename",pacename)
                    .setField("isVedio",isVedio)
                    .setField("type",type)
                    .setField("introduce",introduce)
                    .setField("nationaldefenseId", nationaldefenseId)
                    .setField("name", name)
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
                    .setField("source", source)
                    .build();
            // Appends to the inherited list; the return below hands back that same list object.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
