/*
 * Converts a JSON response into a list of BaseEntity rows for the video list. It parses the text
 * returned by getJsonData, walks the "rows" array, reads a fixed set of string keys from each
 * element and copies them into an entity under the same key names. Each entity is appended to the
 * inherited ENTITIES list, which is returned. The method never clears ENTITIES, so callers that
 * want only the new rows must clear it first.
 */
package cn.melvirio.garmerix.homepage;

import android.text.TextUtils;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class VideoConverter  extends BaseDataConverter {

    String images;
    String himages;

    /**
     * Reassigned for every row before it is stored, so after convert it holds the value of the
     * last row.
     */
    String isAd;
    @Override
    public ArrayList<BaseEntity> convert() {
        // getJsonData must already hold the response, which VideoFragment sets through setJsonData
        // just before calling convert.
        final JSONObject object = JSON.parseObject(getJsonData());
        // fastjson returns null for a missing "rows" key, so the size call below then throws;
        // VideoFragment.loadK2 catches that.
        final JSONArray array=object.getJSONArray("rows");
        final int size=array.size();

        for (int i=0;i<size;i++){
            // Each element is read back from its string form into its own JSONObject before its
            // keys are read.
            final JSONObject dataObject=JSON.parseObject(array.getString(i));

            String id1=dataObject.getString("id");

            String createTime = dataObject.getString("createTime");

            String title1 = dataObject.getString("title");

            String coverImg = dataObject.getString("coverImg");

            String readingVolume = dataObject.getString("readingVolume");

            String content = dataObject.getString("content");

            String likeNum = dataObject.getString("likeNum");

            String commentNum = dataObject.getString("commentNum");

            String collectionNum = dataObject.getString("collectionNum");

            dataObject.getString("checkStatus");

            String isLike = dataObject.getString("isLike");

            String isAttention = dataObject.getString("isAttention");

            String source = dataObject.getString("source");

            String remark = dataObject.getString("remark");

            String advertisementname = dataObject.getString("advertisementname");

            String begintime = dataObject.getString("begintime");

            String adconnection = dataObject.getString("adconnection");

            // A missing or empty isAd becomes "0". For example, a row without the key is stored as
            // "0", and a row with "1" keeps "1".
            if (TextUtils.isEmpty(dataObject.getString("isAd"))){
                isAd="0";
            }else {
                isAd = dataObject.getString("isAd");
            }

            String sourcematerial = dataObject.getString("sourcematerial");


            String name = dataObject.getString("name");


            String logoUrl = dataObject.getString("logoUrl");

            String vedioUrl = dataObject.getString("vedioUrl");
            String pacename = dataObject.getString("pacename");

            // Keys that are absent from a row are stored as null, because getString returns null
            // for them.
            BaseEntity entity=BaseEntity.builder()
                    .setField("vedioUrl",vedioUrl)
                    .setField("pacename",pacename)
                    .setField("id",id1)
                    .setField("name",name)
                    .setField("logoUrl",logoUrl)
                    .setField("createTime",createTime)
                    .setField("title",title1)
                    .setField("coverImg",coverImg)
                    .setField("readingVolume",readingVolume)
                    .setField("content",content)
                    .setField("likeNum",likeNum)
                    .setField("commentNum",commentNum)
                    .setField("collectionNum",collectionNum)
                    .setField("isLike",isLike)
                    .setField("isAttention",isAttention)
                    .setField("remark",remark)
                    .setField("advertisementname",advertisementname)
                    .setField("begintime",begintime)
                    .setField("adconnection",adconnection)
                    .setField("isAd",isAd)
                    .setField("sourcematerial",sourcematerial)
                    .setField("source",source)
                    .build();
            // Appends to the shared list rather than replacing it, so repeated calls grow the list
            // unless it is cleared.
            ENTITIES.add(entity);
        }

        // Returns the same list object that VideoFragment handed to its adapter as the adapter's
        // data.
        return ENTITIES;
    }
}
