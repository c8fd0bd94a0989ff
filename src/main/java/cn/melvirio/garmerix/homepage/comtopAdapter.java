/*
 * Fills one row of a list that mixes ordinary items and advertisements. The row's type decides
 * whether the top block is shown. The isAd flag then picks a branch: an ordinary item hides the
 * avatar and shows a time relative to now, and an ad shows the avatar, the ad name and its begin
 * time. Clicks on the avatar and top blocks are registered as child clicks. Recycled views are
 * reused, so each branch sets visibility both ways.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class comtopAdapter extends BaseEntityAdapter {
    public comtopAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseEntity items) {

        RelativeLayout re_avtar =baseViewHolder.getView(R.id.re_avtar);
        TextView tv_title=(TextView)baseViewHolder.getView(R.id.tv_title);//标题
        TextView tv_time=(TextView)baseViewHolder.getView(R.id.tv_time);//时间
        RelativeLayout re_top=baseViewHolder.getView(R.id.re_top);
        baseViewHolder.addOnClickListener(R.id.re_avtar);
        baseViewHolder.addOnClickListener(R.id.re_top);
        // A row with type "1" hides the top block. Every other row shows it, so a recycled view
        // that was hidden is shown again.
        if(items.getField("type").equals("1")){
            re_top.setVisibility(View.GONE);
        }else {
            re_top.setVisibility(View.VISIBLE);
        }

        if(items.getField("isAd").equals("0")){  //不是广告，隐藏头像  0：不是   1：是
            re_avtar.setVisibility(View.GONE);
            tv_title.setText(items.getField("title")); //标题

            // The current time is formatted and then parsed back with the same pattern, which
            // drops milliseconds and reads it the same way as createTime; diff is the milliseconds
            // between the two.
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date1 = formatter.format(currentTime);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Any exception from the substring or the parsing is caught and ignored, and the time
            // view then keeps the text it already had.
            try {
                items.getField("createTime").substring(0,10);

                Date d1 = df.parse(date1);
                Date d2 = df.parse(items.getField("createTime"));
                long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别

                // Hours and minutes are what remain after whole days and hours are taken out.
                // Example: 27 hours gives days 1, so the date is shown; 3 h 25 min gives hours 3;
                // 40 min gives hours 0 and minutes 40.
                long days = diff / (1000 * 60 * 60 * 24);

                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff-days * (1000 * 60 * 60 * 24)-hours * (1000* 60 * 60))/(1000* 60);

                if(days>=1){ //大于一天
                    // For a day or more, the first ten characters of createTime are shown, which
                    // is the yyyy-MM-dd part.
                    baseViewHolder.setText(R.id.tv_time,  " 学习国防  "+String.valueOf(items.getField("createTime").substring(0,10)));

                }else if(hours>=1){ //大于一小时 小于一天
                    baseViewHolder.setText(R.id.tv_time,  " 学习国防  "+String.valueOf(hours) +"小时前");
                }else {
                    baseViewHolder.setText(R.id.tv_time,  " 学习国防  "+String.valueOf(minutes) +"分钟前");
                }
            } catch (Exception exception) {
            }

        }else {  //是广告，显示头像
            re_avtar.setVisibility(View.VISIBLE);
            tv_title.setText(items.getField("advertisementname")); //标题
            // Ads show begintime as given, with no relative-time calculation.
            baseViewHolder.setText(R.id.tv_time,  " 学习国防  "+String.valueOf(items.getField("begintime"))); //时间
        }

    }
}
