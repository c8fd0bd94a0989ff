/*
 * Binds banner rows. News items, where isAd is "0", show their source with a relative age, a title
 * and a cover image. Any other item shows an ad's begin time, name and material image. Both image
 * paths go through loadImg from BaseEntityAdapter.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BannerAdapter extends BaseEntityAdapter {
    TextView tv;
    public BannerAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
          // Taps on R.id.tv are reported to the adapter's child-click listener.
          holder.addOnClickListener(R.id.tv);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView qun_head = holder.getView(R.id.ban_bg);

        if (entity.getField("isAd").equals("0")) {
            Date currentTime = new Date();
            //格式化时间
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTime = formatter.format(currentTime);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // The first ten characters of createTime are the date shown for items a day old or
                // more. A createTime shorter than that throws and skips the time text.
                String c = entity.getField("createTime").substring(0, 10);
                Date d1 = df.parse(createTime);
                Date d2 = df.parse(entity.getField("createTime"));
                //中间相差时间
                long diff = d1.getTime() - d2.getTime();
                // Example: an item created 3 h 25 min ago gives diff 12,300,000 ms, so days is 0,
                // hours is 3 and minutes is 25, and the text reads source·3小时前.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                if (days >= 1) {
                    tv_time.setText(" " + entity.getField("source") + "·" + c);
                } else if (hours >= 1) {
                    tv_time.setText(" " + entity.getField("source") + "·" + String.valueOf(hours) + "小时前");
                } else {
                    tv_time.setText(" " + entity.getField("source") + "·" + String.valueOf(minutes) + "分钟前");
                }
            } catch (Exception e) {

            }
            tv_title.setText(entity.getField("title"));
            String url =entity.getField("coverUrl");
            loadImg(url, qun_head);
        } else {
            tv_time.setText(entity.getField("begintime"));
            tv_title.setText(entity.getField("advertisementname"));
            String url = entity.getField("sourcematerial");
            loadImg(url, qun_head);
        }
    }

}
