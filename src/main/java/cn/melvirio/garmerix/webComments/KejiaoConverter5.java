/*
 * Builds one BaseEntity per element of the "rows" array in the JSON from getJsonData. It copies
 * location, member, level, time, status and count properties as strings under the same keys and
 * appends each entity to the inherited ENTITIES list, which it returns. The keys cover both row
 * adapters in this package: levelName, leaderTaskStatue, completeRate, completeCount and
 * reserviceNum for KejiaoAdapter5, and name, level, isLeader and taskStatus for KejiaoAdapter6.
 */
package cn.melvirio.garmerix.webComments;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class KejiaoConverter5 extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {
        // The response object must contain "rows". An empty array skips the loop and returns
        // ENTITIES unchanged.
        final JSONArray dataArray = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONArray("rows");
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            // Every value is read with getString, so JSON numbers arrive as text; a level of 2
            // becomes "2", which KejiaoAdapter6 parses back to an int. An absent key gives null.
            final JSONObject data = com.alibaba.fastjson.JSON.parseObject(dataArray.getString(i));
            final String province = data.getString("province");// 省
            final String city = data.getString("city");// 市
            final String county = data.getString("county");// 县区
            final String name = data.getString("name");// 名称
            final String level = data.getString("level");// 纳组级别
            final String startTime = data.getString("startTime");//开始时间
            final String finishTime = data.getString("finishTime");// 结束时间
            final String taskStatus = data.getString("taskStatus");// 状态
            final String completeRate = data.getString("completeRate");// 完成率
            final String undoneCount = data.getString("undoneCount");// 未完成
            final String completeCount = data.getString("completeCount");// 完成
            final String personId = data.getString("personId");// 用户标识
            final String reserviceNum = data.getString("reserviceNum");// 已接收
            final String instructionNo = data.getString("instructionNo");// 指令编号
            final String leaderTaskStatue = data.getString("leaderTaskStatue");// 组长状态
            final String isLeader=data.getString("isLeader");//	是否是组长
            final String levelName=data.getString("levelName");// 科级
            final String id=data.getString("id");//组标识
            final String leaderIssuedId=data.getString("leaderIssuedId");
            final String havaLeader=data.getString("havaLeader");//是否拥有组长


            final BaseEntity entity = BaseEntity.builder()
                    .setField("province", province)
                    .setField("havaLeader",havaLeader)
                    .setField("id",id)
                    .setField("leaderIssuedId",leaderIssuedId)
                    .setField("levelName",levelName)
                    .setField("leaderTaskStatue",leaderTaskStatue)
                    .setField("isLeader",isLeader)
                    .setField("instructionNo",instructionNo)
                    .setField("reserviceNum",reserviceNum)
                    .setField("personId",personId)
                    .setField("city", city)
                    .setField("county", county)
                    .setField("name", name)
                    .setField("level", level)

                    .setField("startTime", startTime)
                    .setField("finishTime", finishTime)
                    .setField("taskStatus", taskStatus)
                    .setField("completeRate", completeRate)
                    .setField("undoneCount", undoneCount)
                    .setField("completeCount", completeCount)
                    .build();

            // ENTITIES is not cleared here, so repeated calls on the same converter keep adding to
            // it.
            ENTITIES.add(entity);
        }

        return ENTITIES;
    }
}
