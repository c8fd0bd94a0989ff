/*
 * Binds each entity to a row that shows a cover image, title, address, a VR marker and a relative
 * publish time. The time text compares createTime with the current moment. Under one hour it shows
 * minutes, under one day it shows hours, and otherwise it shows the first ten characters of
 * createTime.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VRRedAdapter extends BaseEntityAdapter {

    public VRRedAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
        LinearLayout item = holder.getView(R.id.item);
        TextView tv_news_title=holder.getView(R.id.tv_news_title);
        RoundedImageView image=holder.getView(R.id.image);
        TextView tvTimeOne=holder.getView(R.id.tv_time_one);
        TextView tvNewsTime=holder.getView(R.id.tv_news_time);
        TextView tv_news_address=holder.getView(R.id.tv_news_address);
        ImageView ivNewsPhone=holder.getView(R.id.iv_news_phone);
        ImageView iv_hall=holder.getView(R.id.iv_hall);

        // Registers these child ids so the adapter's child-click listener receives taps on them.
        holder.addOnClickListener(R.id.line);
        holder.addOnClickListener(R.id.iv_news_phone);
        holder.addOnClickListener(R.id.tv_news_address);
        holder.addOnClickListener(R.id.iv_hall);

        loadImg(entity.getField("coverUrl"),image,R.mipmap.logo);
        tv_news_title.setText(entity.getField("title"));

        // isVr must be non-null. Only the exact string "1" shows the marker, and any other value
        // hides it.
        if (entity.getField("isVr").equals("1")){
           iv_hall.setVisibility(View.VISIBLE);
        }else {
            iv_hall.setVisibility(View.GONE);
        }
        tv_news_address.setText(entity.getField("adress"));

        // Now is formatted and parsed back with the same pattern. This drops the milliseconds, so
        // both dates have whole-second precision.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // This runs outside the try, so createTime must be non-null and at least ten characters
        // long. Under the pattern below, those ten characters are the yyyy-MM-dd part.
        String sub = entity.getField("createTime").substring(0, 10);
        // If createTime does not match the pattern, the exception is swallowed and the time view
        // keeps the text it had before.
        try {
            Date d1 = df.parse(dateString);
            Date d2 = df.parse(entity.getField("createTime"));

            // difference in milliseconds
            long diff = d1.getTime() - d2.getTime();
            // Splits the gap into whole days, then the remaining hours and minutes. For example,
            // 5,400,000 ms gives 0 days, 1 hour and 30 minutes, so the hours text is shown. A
            // 26-hour gap gives 1 day, so the date prefix is shown.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);

            if (days>=1){
                holder.setText(R.id.tv_news_time,sub);
            }else {

                if (hours>=1){
                    holder.setText(R.id.tv_news_time,hours+"小时前");
                }else {
                    holder.setText(R.id.tv_news_time,minutes+"分钟前");
                }
            }

        }catch (Exception e){
        }
    }
}
