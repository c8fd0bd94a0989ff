/*
 * Builds list entities from the array under rows, copying seven string fields of each row into a
 * BaseEntity under the same key names. When at least one row exists, an extra entity with a fixed
 * id and name comes before the first row's entity. That extra entity reuses the first row's other
 * five values. So n rows give n + 1 entities, and an empty array adds none.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class UserConverter extends BaseDataConverter {

    String images;
    String isAd;
    String himages;

    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONArray array = JSON.parseObject(getJsonData())
                .getJSONArray("rows");
        final int size = array.size();

        BaseEntity entity = null;
        for (int i = 0; i < size; i++) {
            // Each row is written back to text and parsed again, so it must be a JSON object. A
            // missing field becomes null.
            final JSONObject data = JSON.parseObject(array.getString(i));


            // Local names do not match the keys they hold. The key passed to setField is what
            // readers of the entity use.
            String banner_url =data.getString("id");
            String title = data.getString("createTime");
            String photo = data.getString("logoUrl");
            String isVr = data.getString("introduce");
            String title2 = data.getString("name");
            String attentNum = data.getString("type");
            String tbanner_url = data.getString("isOpen");


            entity = BaseEntity.builder()
                    .setField("id",banner_url )
                    .setField("name",title2 )
                    .setField("logoUrl",photo )
                    .setField("createTime",title )
                    .setField("introduce",isVr )
                    .setField("type",attentNum )
                    .setField("isOpen",tbanner_url )

                    .build();

            // Put a "follow more" entry in front of the first row
            if(i==0){
                // The extra entity copies logoUrl, createTime, introduce, type and isOpen from row
                // 0. For three rows, ENTITIES grows by four, with the extra entity first.
                BaseEntity entity2 = null;
                entity2 = BaseEntity.builder()
                        .setField("id","ehdhd" )
                        .setField("name","关注更多" )
                        .setField("logoUrl",photo )
                        .setField("createTime",title )
                        .setField("introduce",isVr )
                        .setField("type",attentNum )
                        .setField("isOpen",tbanner_url )
                        .build();
                ENTITIES.add(entity2);
            }
            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
