/*
 * Turns the data.banner.bannerlist array of a response into BaseEntity rows for the banner
 * adapter. Each element is copied field by field, as strings, into a new entity, which is appended
 * to the inherited ENTITIES list that convert returns. convert does not clear that list itself.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class BannerConverter extends BaseDataConverter {
    private String types;
    private String fengmian;


    @Override
    public ArrayList<BaseEntity> convert() {
        // fastjson returns null for a missing key, so a response without data, banner or
        // bannerlist makes this chain throw.
        final JSONArray array = JSON.parseObject(getJsonData()).getJSONObject("data")
                .getJSONObject("banner")
                .getJSONArray("bannerlist");
        final int size = array.size();
        for (int i = 0; i < size; i++) {
            // Each element is read back as a string and parsed again to get a JSONObject.
            final JSONObject data = JSON.parseObject(array.getString(i));
            final String imgOrLink = data.getString("imgOrLink");
            final String link = data.getString("link");
            final String isAd = data.getString("isAd");
            final String adconnection = data.getString("adconnection");
            final String id = data.getString("id");
            final String coverUrl = data.getString("coverUrl");
            final String createTime = data.getString("createTime");
            final String source = data.getString("source");
            final String begintime = data.getString("begintime");
            final String advertisementname = data.getString("advertisementname");
            final String sourcematerial = data.getString("sourcematerial");
            final String title = data.getString("title");
            // Keys missing from an element become null field values. All twelve keys keep the
            // names BannerAdapter reads, such as isAd, createTime, source, title, coverUrl,
            // begintime, advertisementname and sourcematerial.
            final BaseEntity entity = BaseEntity.builder()
                    .setField("imgOrLink", imgOrLink)
                    .setField("link", link)
                    .setField("isAd", isAd)
                    .setField("adconnection", adconnection)
                    .setField("id", id)
                    .setField("coverUrl", coverUrl)
                    .setField("createTime", createTime)
                    .setField("source", source)
                    .setField("begintime", begintime)
                    .setField("advertisementname", advertisementname)
                    .setField("sourcematerial", sourcematerial)
                    .setField("title", title)
                    .build();
            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
