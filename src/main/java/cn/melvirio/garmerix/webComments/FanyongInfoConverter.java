/*
 * Turns the JSON text from getJsonData into task entities. It reads the "rows" array, copies a
 * fixed set of string properties from each row into a BaseEntity, and appends each entity to the
 * inherited ENTITIES list, which it returns. The keys written here are the ones the row adapter
 * reads back, such as taskStatus, title, instructionNo, createTime, startTime and finishTime in
 * FanyongInfoAdapter3.
 */
package cn.melvirio.garmerix.webComments;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class FanyongInfoConverter extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {


        String js=getJsonData();


        JSONObject json1 = com.alibaba.fastjson.JSON.parseObject(js);

        // The top-level object must carry a "rows" array. The object is serialized back to text
        // and parsed again before the array is taken. With an empty array the loop does not run
        // and ENTITIES is returned as it was.
        JSONArray json2 = JSON.parseObject(json1.toString()).getJSONArray("rows");

        final JSONArray dataArray = json2;
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {


            // Each row is read back as text and parsed into its own JSONObject. getString yields
            // null for a key the row lacks, and that null is stored in the entity as is.
            final JSONObject data = com.alibaba.fastjson.JSON.parseObject(dataArray.getString(i));
            // The local names are crossed: createTime holds the row's "instructionCrtTime", while
            // createTime2 holds the row's "createTime". Each is written back below under its own
            // JSON key.
            final String createTime=data.getString("instructionCrtTime");// 指令创建时间
            final String createTime2=data.getString("createTime");// 指令接受时间
            final String startTime=data.getString("startTime");// 开始时间
            final String finishTime=data.getString("finishTime");// 结束时间
            final String id=data.getString("id");// id
            final String title=data.getString("title");// 名称
            final String instructionNo=data.getString("instructionNo");//指令编号
            final String instructionId=data.getString("instructionId");// 指令标识
            final String type=data.getString("type");// 指令类型
            final String taskStatus=data.getString("taskStatus");// 状态
            final String completeRate=data.getString("completeRate");//完成率
            final String undoneCount=data.getString("undoneCount");// 未完成
            final String completeCount=data.getString("completeCount");// 完成
            final String county=data.getString("county");
            final String city=data.getString("city");
            final String reserviceNum=data.getString("reserviceNum");
            final String levelName=data.getString("levelName");
            final String havaLeader=data.getString("havaLeader");

            final BaseEntity entity = BaseEntity.builder()
                    .setField("id",id)
                    .setField("reserviceNum",reserviceNum)
                    .setField("levelName",levelName)
                    .setField("havaLeader",havaLeader)
                    .setField("city",city)
                    .setField("county",county)

                    .setField("taskStatus",taskStatus)
                    .setField("completeRate",completeRate)
                    .setField("undoneCount",undoneCount)
                    .setField("completeCount",completeCount)

                    .setField("type",type)
                    .setField("instructionId",instructionId)
                    .setField("instructionNo",instructionNo)

                    .setField("instructionCrtTime",createTime)
                    .setField("createTime",createTime2)
                    .setField("startTime",startTime)
                    .setField("finishTime",finishTime)

                    .setField("title",title)
                    .build();

            // Entities are appended without clearing ENTITIES first, so the returned list also
            // holds whatever it contained before this call.
            ENTITIES.add(entity);
        }


        return ENTITIES;
    }

}
