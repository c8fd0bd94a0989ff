/*
 * Binds home-feed rows that are either an ad card or a post card. A post card shows author, title,
 * cover, relative time, and like, comment and share counters. Ad rows (isAd "1") show only lin_ad.
 * Other rows show lin_top and view, and type "1" swaps the lin1 layout for lin2, which has an
 * optional video logo. Taps on the card, follow, like, comment, share and avatar views are
 * forwarded by child id through the adapter's item-child click mechanism. The dismiss icon, by
 * contrast, hides the ad card directly.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 首页Adapter
 */
public class DefenseAdapter extends BaseEntityAdapter {
    public DefenseAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
        final LinearLayout lin1=  holder.getView(R.id.lin1);
       final LinearLayout lin2=  holder.getView(R.id.lin2);
        final TextView tv_context2= holder.getView(R.id.tv_context2);
       final RoundedImageView round_image2= holder.getView(R.id.round_image2);

        final LinearLayout item= holder.getView(R.id.lin_top);
       final LinearLayout  item2= holder.getView(R.id.view);
       final TextView tv_name= holder.getView(R.id.tv_name);
        final CircleImageView head_image= holder.getView(R.id.head_image);
        final CheckBox cb_follow=holder.getView(R.id.cb_follow);
        final TextView tv_context=holder.getView(R.id.tv_context);
        final  RoundedImageView round_image=holder.getView(R.id.round_image);
        final  CheckBox tv_praise=holder.getView(R.id.tv_praise);
        final  CheckBox tv_comment =holder.getView(R.id.tv_comment);
final  CheckBox share=holder.getView(R.id.share);

        final LinearLayout item3=holder.getView(R.id.lin_ad);
        final RoundedImageView news_image_one=holder.getView(R.id.news_image_one);
       final TextView news_title_one=holder.getView(R.id.news_title_one);
       final ImageView iv_error=holder.getView(R.id.iv_error);
        final TextView bot_time=holder.getView(R.id.bot_time);
        ImageView iv_log=holder.getView(R.id.iv_log);
        // addOnClickListener only registers these ids. The tap is handled by the
        // OnItemChildClickListener attached to this adapter, which receives the view and the
        // position.
        holder.addOnClickListener(R.id.lin_top);

        holder.addOnClickListener(R.id.lin_ad);

        //关注
        holder.addOnClickListener(R.id.cb_follow);
        holder.addOnClickListener(R.id.tv_praise);
        holder.addOnClickListener(R.id.tv_comment);
        holder.addOnClickListener(R.id.share);

        //头像
        holder.addOnClickListener(R.id.head_image);

        // Hiding item3 lasts only until the row is bound again, when the ad branch makes it
        // visible.
        iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item3.setVisibility(View.GONE);
            }
        });
     // Each branch sets the visibility of all three sections, so a recycled row never shows an ad
     // and a post at the same time.
     if (entity.getField("isAd").equals("1")) {
         item.setVisibility(View.GONE);
         item2.setVisibility(View.GONE);
         item3.setVisibility(View.VISIBLE);
         bot_time.setText(" "+entity.getField("pacename")+"·"+entity.getField("begintime"));
         loadImg(entity.getField("sourcematerial"),news_image_one , R.mipmap.logo);
         news_title_one.setText(entity.getField("advertisementname"));
     }  else {
         // Both layouts have their text and cover filled below on every bind, so switching type
         // only needs this visibility swap.
         if (entity.getField("type").equals("1")) {
             lin1.setVisibility(View.GONE);
             lin2.setVisibility(View.VISIBLE);

             // The video logo shows only when isVedio is exactly "1". An empty or any other value
             // hides it.
             if (TextUtils.isEmpty(entity.getField("isVedio"))) {
                 iv_log.setVisibility(View.GONE);
             }else {
                 if (entity.getField("isVedio").equals("1")) {
                     iv_log.setVisibility(View.VISIBLE);

                 }else{
                     iv_log.setVisibility(View.GONE);

                 }
             }


         }else {
             lin1.setVisibility(View.VISIBLE);
             lin2.setVisibility(View.GONE);

         }
         item.setVisibility(View.VISIBLE);
         item2.setVisibility(View.VISIBLE);
         item3.setVisibility(View.GONE);
         Date currentTime = new Date();
         SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

         String date1 = formatter.format(currentTime);
         DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


         // The substring sits inside the try. A createTime shorter than ten characters, or one
         // that fails to parse, therefore leaves tv_time untouched instead of failing the bind.
         try{
         String c=(entity.getField("createTime")).substring(0, 10);

             Date d1 = df.parse(date1);
             Date d2 = df.parse(entity.getField("createTime"));

             // Example: 4,200,000 ms gives days 0, hours 1 and minutes 10, shown as 1 with the
             // hours-ago suffix. 2,400,000 ms gives 40 with the minutes-ago suffix. A full day or
             // more shows only the date part c.
             long diff = d1.getTime() - d2.getTime();//毫秒
             long days = diff / (1000 * 60 * 60 * 24);
             long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//以小时为单位
             long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);//以分钟为单位
             if (days >= 1) {
                 holder.setText(R.id.tv_time, c);
             } else if (hours >= 1) {
                 holder.setText(R.id.tv_time, String.valueOf(hours) + "小时前");
             } else {
                 holder.setText(R.id.tv_time, String.valueOf(minutes) + "分钟前");
             }
         }catch (Exception e){}

         // The cover and title go into both layouts because either lin1 or lin2 may be the one
         // showing.
         loadImg(entity.getField("coverImg"),round_image , R.mipmap.logo);
         loadImg(entity.getField("coverImg"),round_image2 , R.mipmap.logo);

         loadImg(entity.getField("logoUrl"),head_image , R.mipmap.logo);
         tv_name.setText(entity.getField("name"));
         tv_context.setText(entity.getField("title"));
         tv_context2.setText(entity.getField("title"));
         // The follow box shows only when isAttention is "0". INVISIBLE rather than GONE keeps its
         // space, so the header layout does not shift.
         if (entity.getField("isAttention").equals("0")) {

             cb_follow.setVisibility(View.VISIBLE);
         }else {

             cb_follow.setVisibility(View.INVISIBLE);
         }
         // isLike sets both the check state and the count. "0" means not liked and shows likeNum.
         // "2" means liked and shows likeNum plus one. "3" means unliked and shows likeNum minus
         // one. Any other value means liked and shows likeNum, or the like label when likeNum is
         // empty or "0". With likeNum "5", "2" shows 6 and "3" shows 4. For "2" and "3", likeNum
         // must be integer text, or parseInt throws.
         if (entity.getField("isLike").equals("0")) {
             tv_praise.setChecked(false);
             tv_praise.setText(entity.getField("likeNum"));
         } else if (entity.getField("isLike").equals("2")){
             tv_praise.setChecked(true);
             tv_praise.setText(String.valueOf(Integer.parseInt(entity.getField("likeNum"))+1));

         } else if (entity.getField("isLike").equals("3")){
             tv_praise.setChecked(false);
             tv_praise.setText(String.valueOf(Integer.parseInt(entity.getField("likeNum"))-1));
         } else{
             tv_praise.setChecked(true);
             if (TextUtils.isEmpty(entity.getField("likeNum")) || entity.getField("likeNum").equals("0")) {
                 tv_praise.setText("点赞");
             }else{
                 tv_praise.setText(entity.getField("likeNum"));

             }
         }

            // The comment and share counters fall back to their labels when the count is empty or
            // "0". The share box shows collectionNum.
            if (TextUtils.isEmpty(entity.getField("commentNum")) || entity.getField("commentNum").equals("0")) {
                tv_comment.setText("评论");
            }else{
                tv_comment.setText(entity.getField("commentNum"));

            }
            if (TextUtils.isEmpty(entity.getField("collectionNum")) || entity.getField("collectionNum").equals("0")) {
                share.setText("分享");
            }else{
                share.setText(entity.getField("collectionNum"));

            }

     }

    }

}
