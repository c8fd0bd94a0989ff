/*
 * Converts a JSON response into BaseEntity rows for a list of items that carry video, audio and
 * cover URLs. It parses the text from getJsonData, walks the "rows" array and copies a fixed set
 * of string keys from each element into an entity under the same names. A missing or empty isAd is
 * stored as "0". Each entity is appended to the inherited ENTITIES list, which is returned; the
 * method never clears that list itself.
 */
package cn.melvirio.garmerix.homepage;

import android.text.TextUtils;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class WeaponConverter extends BaseDataConverter {
    String images;
    String himages;
    /**
     * Reassigned for every row before it is stored, so after convert it holds the value of the
     * last row.
     */
    String isAd;

    @Override
    public ArrayList<BaseEntity> convert() {

        final JSONObject object = JSON.parseObject(getJsonData());
        // fastjson returns null when "rows" is absent, so the size call below then throws.
        final JSONArray array = object.getJSONArray("rows");
        final int size = array.size();

        for (int i = 0; i < size; i++) {
            // Each element is re-parsed from its string form into its own JSONObject.
            final JSONObject dataObject = JSON.parseObject(array.getString(i));

            final String id = dataObject.getString("id");

            final String createTime = dataObject.getString("createTime");

            final String title = dataObject.getString("title");

            final String videoUrl = dataObject.getString("videoUrl");

            final String coverUrl = dataObject.getString("coverUrl");

            final String content = dataObject.getString("content");

            final String audioUrl = dataObject.getString("audioUrl");

            final String remark = dataObject.getString("remark");


            final String advertisementname = dataObject.getString("advertisementname");


            final String begintime = dataObject.getString("begintime");

            final String adconnection = dataObject.getString("adconnection");

            // An empty or missing isAd becomes "0". For example, a row without the key is stored
            // as "0", and a row with "1" keeps "1".
            if (TextUtils.isEmpty(dataObject.getString("isAd"))) {
                isAd = "0";
            } else {
                isAd = dataObject.getString("isAd");
            }

            final String sourcematerial = dataObject.getString("sourcematerial");


            final String showType = dataObject.getString("showType");

            final String pacename = dataObject.getString("pacename");

            final String isVedio = dataObject.getString("isVedio");


            // Absent keys are stored as null, because getString returns null for them.
            final BaseEntity entity = BaseEntity.builder()
                    .setField("id", id)
                    .setField("isVedio", isVedio)
                    .setField("pacename", pacename)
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

                    .build();
            // Appends to the shared list, so repeated calls without clearing accumulate rows.
            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
