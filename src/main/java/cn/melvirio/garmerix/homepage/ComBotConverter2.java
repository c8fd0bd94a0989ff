/*
 * Maps the data array of the JSON from getJsonData to BaseEntity rows carrying the news, audio,
 * video and ad fields that ComBotAdapter3 reads. The rows are appended to the inherited ENTITIES
 * list, which is returned. Each value is stored as the string fastjson gives, which is null when
 * the key is absent. The exceptions are isAd and isk, which always get a value.
 */
package cn.melvirio.garmerix.homepage;

import android.text.TextUtils;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class ComBotConverter2 extends BaseDataConverter {
/**
 * This field is reused across elements but is overwritten on every pass before it is stored, so no
 * value carries over from one row to the next.
 */
String isAd;
String images;
String himages;
    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = JSON.parseObject(dataArray.getString(i));

            String id = data.getString("id");//id
            String createTime = data.getString("createTime");//时间
            String title = data.getString("title");//标题
            String videoUrl = data.getString("videoUrl");
            String coverUrl = data.getString("coverUrl");//封面图片
            String content = data.getString("content");
            String audioUrl = data.getString("audioUrl");//音频地址
            String remark = data.getString("remark");
            String advertisementname = data.getString("advertisementname");//广告名称
            String begintime = data.getString("begintime");//广告开始时间
            String adconnection = data.getString("adconnection");
            String pacename = data.getString("pacename");
            // An absent or empty isAd becomes "0", so each entity holds either "0" or the server's
            // value. This gives the adapter's equals("1") check a non-null string.
            if (TextUtils.isEmpty(data.getString("isAd"))) {
                isAd="0";

            }else{
                isAd=data.getString("isAd");

            }
            String sourcematerial=data.getString("sourcematerial");
            String showType=data.getString("showType");
            String isVedio=data.getString("isVedio");
            // isk is "0" on every entity built here.
            String isk="0";
            BaseEntity entity = BaseEntity.builder()
                    .setField("id", id)
                    .setField("pacename", pacename)
                    .setField("isVedio", isVedio)
                    .setField("showType", showType)
                    .setField("sourcematerial", sourcematerial)
                    .setField("createTime", createTime)
                    .setField("title", title)
                    .setField("videoUrl", videoUrl)
                    .setField("coverUrl", coverUrl)
                    .setField("content", content)
                    .setField("audioUrl", audioUrl)
                    .setField("remark", remark)
                    .setField("advertisementname", advertisementname)
                    .setField("begintime", begintime)
                    .setField("adconnection", adconnection)
                    .setField("isAd", isAd)
                    .setField("isk", isk)
                    .build();

            ENTITIES.add(entity);

        }
        return ENTITIES;
    }
}
