/*
 * Builds BaseEntity rows from data.top.toplist in the JSON from getJsonData. Each row gets post
 * fields (author, times, title, source, video flags and counters) plus the ad fields that an ad
 * row needs. The rows are appended to the inherited ENTITIES list, which is returned. Every row
 * gets type "0". DefenseAdapter branches on the type field, and there any value other than "1"
 * selects the lin1 layout.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class ComTopConverter extends BaseDataConverter {
    private  String types;
    private String fengmian;
    @Override
    public ArrayList<BaseEntity> convert() {
        // fastjson's getJSONObject returns null for a missing key, so if data or top is absent,
        // the next call in the chain throws before any row is built.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONObject("data").getJSONObject("top").getJSONArray("toplist");
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final  JSONObject data = JSON.parseObject( dataArray.getString(i));
                String createBy=data.getString("createBy");
                String createTime=data.getString("createTime");
                String id=data.getString("id");
                String title=data.getString("title");
                String source=data.getString("source");
                String isFirst=data.getString("isFirst");
                String videoUrl=data.getString("videoUrl");
                String isVedio=data.getString("isVedio");
                String content=data.getString("content");
                String likeNum=data.getString("likeNum");
                String commentNum=data.getString("commentNum");
                String views=data.getString("views");

                // isAd is copied as is, with no "0" default, so a row without it holds null.
                String isAd=data.getString("isAd");
                String remark=data.getString("remark");
                String advertisementid=data.getString("advertisementid");
                        String  advertisementname=data.getString("advertisementname");
                String advertisementspaceid=data.getString("advertisementspaceid");

                String sourcematerial=data.getString("sourcematerial");
                String launchstatus=data.getString("launchstatus");
                String launchresultinner=data.getString("launchresultinner");
                String launchresultexternal=data.getString("launchresultexternal");

                String isdosage=data.getString("isdosage");
                String dosage=data.getString("dosage");
                String duration=data.getString("duration");
                String pageview=data.getString("pageview");
                String begintime=data.getString("begintime");
                String chargetype=data.getString("chargetype");
                String endtime=data.getString("endtime");
                String adconnection=data.getString("adconnection");
                // This local types shadows the field of the same name. Its "0" goes into the
                // "type" key of each entity.
                String types="0";
                // The ad keys set here (isAd, adconnection, advertisementname, sourcematerial and
                // begintime) are among those the adapters' ad branches read.
                BaseEntity entity = BaseEntity.builder()
                        .setField("createBy",createBy)
                        .setField("createTime",createTime)
                        .setField("id",id)
                        .setField("type",types)
                        .setField("title",title)
                        .setField("source",source)
                        .setField("isFirst",isFirst)
                        .setField("videoUrl",videoUrl)
                        .setField("isVedio",isVedio)
                        .setField("content",content)
                        .setField("likeNum",likeNum)
                        .setField("commentNum",commentNum)
                        .setField("views",views)
                        .setField("isAd",isAd)
                        .setField("adconnection",adconnection)
                        .setField("advertisementname", advertisementname)
                        .setField("sourcematerial",sourcematerial)
                        .setField("begintime",begintime)


                        .build();
                ENTITIES.add(entity);
            }
        return ENTITIES;
    }
}
