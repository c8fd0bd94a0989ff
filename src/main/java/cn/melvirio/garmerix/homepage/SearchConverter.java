/*
 * Turns a search response into list entities. It reads the array at data.list from the converter's
 * JSON text and builds one BaseEntity per element, holding eight string fields under the same key
 * names the response uses. Each entity is appended to the inherited ENTITIES list, which convert()
 * returns.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class SearchConverter extends BaseDataConverter {


    @Override
    public ArrayList<BaseEntity> convert() {
        // Both data and list must be present. fastjson returns null for a missing key, so either
        // one missing ends in a NullPointerException on this chain or on size().
        final JSONArray array = JSON.parseObject(getJsonData())
                .getJSONObject("data").getJSONArray("list");
        final int size = array.size();

        BaseEntity entity = null;
        for (int i = 0; i < size; i++) {
            // Each element is written back to JSON text and parsed again, so every element has to
            // be a JSON object. A field that is absent is stored as null.
            final JSONObject data = JSON.parseObject(array.getString(i));
            String banner_url = data.getString("uid");
            String title = data.getString("dataSource");
            String title2 = data.getString("title");
            String title3 = data.getString("summary");
            String title4 = data.getString("content");
            String title5 = data.getString("createTime");
            String title6 = data.getString("author");
            String title7 = data.getString("all");

            entity = BaseEntity.builder()
                    .setField("uid",banner_url )
                    .setField("dataSource",title )
                    .setField("title",title2 )
                    .setField("summary",title3 )
                    .setField("content",title4 )
                    .setField("createTime",title5 )
                    .setField("author",title6 )
                    .setField("all",title7 )
                    .build();

            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
