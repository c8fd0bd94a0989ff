/*
 * Builds list entities from the array under rows, copying fourteen string fields of each row into
 * a BaseEntity under the same key names. It makes one entity per row and returns the inherited
 * ENTITIES list with those entities appended. VRRedAdapter reads coverUrl, title, isVr, adress and
 * createTime from these entities, so those keys must keep their spelling.
 */
package cn.melvirio.garmerix.homepage;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class VRRedConverter extends BaseDataConverter {

    String images;
    String isAd;
    String himages;

    @Override
    public ArrayList<BaseEntity> convert() {
        // The top-level object must contain rows. fastjson returns null for a missing key, which
        // makes size() throw.
        final JSONArray array = JSON.parseObject(getJsonData())
                .getJSONArray("rows");
        final int size = array.size();

        BaseEntity entity = null;
        for (int i = 0; i < size; i++) {
            final JSONObject data = JSON.parseObject(array.getString(i));
            // Every value is read with getString, so a numeric JSON value arrives as its text and
            // an absent field arrives as null.
            String vrid =data.getString("id");
            String createTime = data.getString("createTime");
            String title = data.getString("title");
            String source = data.getString("source");
            String longitude = data.getString("longitude");
            String latitude = data.getString("latitude");
            String adress = data.getString("adress");
            String phone = data.getString("phone");
            String vrLink = data.getString("vrLink");
            String isVr =data.getString("isVr");
            String coverUrl =data.getString("coverUrl");
            String content = data.getString("content");
            String isShow = data.getString("isShow");
            String views = data.getString("views");
            entity = BaseEntity.builder()
                    .setField("id",vrid )
                    .setField("views",views )
                    .setField("source",source )
                    .setField("longitude",longitude )
                    .setField("createTime", createTime)
                    .setField("title",title )
                    .setField("latitude",latitude )
                    .setField("adress",adress )
                    .setField("phone",phone )
                    .setField("vrLink",vrLink )
                    .setField("isVr",isVr )
                    .setField("coverUrl",coverUrl )
                    .setField("content",content )
                    .setField("isShow",isShow )

                    .build();

            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
