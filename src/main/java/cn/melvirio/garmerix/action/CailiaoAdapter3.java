/*
 * Binds one comment row: avatar, comment text and nickname, a nested list of replies built from
 * the row's replyContent field, a counter that shows and hides that list, and a relative post
 * time. The replies are parsed twice from the same string: once through OrderitemConverter2 to
 * fill a new CardVipBannerAdapter3, and once directly to count them. A parse failure leaves the
 * nested list empty and hides the counter.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.ArrayToListUtil;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CailiaoAdapter3 extends BaseEntityAdapter {
    /**
     * A new adapter is assigned on every convert call, so this field points to the adapter of the
     * row bound last.
     */
    CardVipBannerAdapter3 mAdapter;

    public CailiaoAdapter3(CailiaoInfo2Activity activity, int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    CailiaoInfo2Activity activity;

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity item) {
        // These taps are registered for the adapter's item-child click callback.
        holder.addOnClickListener(R.id.name);
        holder.addOnClickListener(R.id.tv_detail);
        holder.addOnClickListener(R.id.iv_head);
        holder.addOnClickListener(R.id.type);
        holder.addOnClickListener(R.id.tv_num);
        final TextView tv_num = holder.getView(R.id.tv_num);
        String imgUrls = item.getField("pimage");
        ArrayToListUtil.array2List(imgUrls);

        CircleImageView circleImageView = holder.getView(R.id.iv_head);
        loadImg(item.getField("userpic"), circleImageView, R.mipmap.icon_head_image1);
        holder.setText(R.id.tv_detail, item.getField("comment"))
                .setText(R.id.name, item.getField("conNick"));

        // 创建布局管理
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        final RecyclerView recyclerView_order = holder.getView(R.id.recyclerView);
        recyclerView_order.setLayoutManager(manager);
        OrderitemConverter2 mDataConverter2 = new OrderitemConverter2();
        mAdapter = new CardVipBannerAdapter3(activity, R.layout.item_medicinelist2, mDataConverter2.ENTITIES);
        try {
            // replyContent is wrapped as the data value of a response envelope so the converter
            // can parse it. For example, a replyContent holding a two-element JSON array yields
            // two entities.
            mAdapter.setNewData(mDataConverter2.setJsonData("{\"msg\":\"获取数据成功!\",\"code\":200,\"data\":" + item.getField("replyContent") + "}").convert());
        } catch (Exception e) {
        }
        recyclerView_order.setAdapter(mAdapter);

        com.alibaba.fastjson.JSONObject object;
        JSONArray array = null;
        int size = 0;
        // If replyContent is not valid JSON or does not give an array, size stays 0 so the reply
        // counter is hidden.
        try {
            object = JSON.parseObject("{\"msg\":\"获取数据成功!\",\"code\":200,\"data\":" + item.getField("replyContent") + "}");
            array = object.getJSONArray("data");
            size = array.size();
        } catch (Exception e) {
        }
        // With two replies the counter reads 共2条回复 and is made visible; with none, or after a
        // parse failure, it is gone.
        if (size > 0) {
            holder.setText(R.id.tv_num, "共" + String.valueOf(array.size()) + "条回复");
            holder.setGone(R.id.tv_num, true);
        } else {
            holder.setGone(R.id.tv_num, false);
        }
        // The reply list starts collapsed on every bind, reused holders included; tapping the
        // counter toggles it.
        recyclerView_order.setVisibility(View.GONE);
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = recyclerView_order.getVisibility();
                if (visibility == View.VISIBLE) {
                    recyclerView_order.setVisibility(View.GONE);
                } else {
                    recyclerView_order.setVisibility(View.VISIBLE);
                }
            }
        });
        Date currentTime = new Date();
        // The current time is formatted and parsed back with the same pattern, so both times have
        // whole-second precision and are read the same way as creattime.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A missing, short or unparseable creattime lands in the empty catch, and tv_time is not
        // set for this bind.
        try {
            String createDate = item.getField("creattime").substring(0, 10);
            Date d1 = df.parse(dateString);
            Date d2 = df.parse(item.getField("creattime"));
            // Example: creattime 3 h 25 min ago gives days 0 and hours 3, so 3小时前 is shown. 40 min
            // ago gives 40分钟前. One day or more shows only the first 10 characters, the yyyy-MM-dd
            // date.
            long diff = d1.getTime() - d2.getTime();//差值为毫秒
            long days = diff / (1000 * 60 * 60 * 24);//1000=毫秒，60=秒，60=分钟，24=小时
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);// 获取小时
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);//分钟数
            if (days >= 1) {
                holder.setText(R.id.tv_time, createDate);
            } else {
                if (hours >= 1) {
                    holder.setText(R.id.tv_time, String.valueOf(hours) + "小时前");
                } else {
                    holder.setText(R.id.tv_time, String.valueOf(minutes) + "分钟前");
                }
            }
        } catch (Exception e) {

        }
    }
}
