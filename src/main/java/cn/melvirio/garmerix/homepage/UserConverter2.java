/*
 * Builds list entities from the array under rows, one per row with no extra entries. Each entity
 * copies eight string fields under their own key names and adds a constant addtype of "0". The
 * entities are appended to the inherited ENTITIES list, which is returned.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class UserConverter2 extends BaseDataConverter {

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
            // A row that is not a JSON object fails to parse here. A missing field gives a null
            // value.
            final JSONObject data = JSON.parseObject(array.getString(i));

            // Local names differ from the keys. Here attentNum holds the type value and ahttentNum
            // holds attentNum; the setField keys decide what is stored.
            String banner_url =data.getString("id");
            String title = data.getString("createTime");
            String photo = data.getString("logoUrl");
            String isVr = data.getString("introduce");
            String title2 = data.getString("name");
            String attentNum = data.getString("type");
            String tbanner_url = data.getString("isOpen");
            String ahttentNum = data.getString("attentNum");
            // Every entity gets addtype "0". This converter sets no other value for that key.
            String addtype = "0";
            entity = BaseEntity.builder()
                    .setField("id",banner_url )
                    .setField("addtype",addtype )
                    .setField("attentNum", ahttentNum)
                    .setField("name",title2 )
                    .setField("logoUrl",photo )
                    .setField("createTime",title )
                    .setField("introduce",isVr )
                    .setField("type",attentNum )
                    .setField("isOpen",tbanner_url )
                    .build();

            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
