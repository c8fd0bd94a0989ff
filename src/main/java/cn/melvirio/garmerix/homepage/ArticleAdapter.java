/*
 * Binds one feed entry to a recycled row that holds three blocks: a header (lin_top), a content
 * area (view) and an advertisement block (lin_ad). convert reads every value through getField by
 * key and shows either the advertisement block or the header and content together. Within the
 * content area it picks one of two layouts by type. For non-ad rows it also writes a relative
 * time, the images, the texts and the like, comment and share counters.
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

public class ArticleAdapter extends BaseEntityAdapter {

    public ArticleAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, BaseEntity entity) {
        LinearLayout lin1 = holder.getView(R.id.lin1);
        LinearLayout lin2 = holder.getView(R.id.lin2);
        TextView tv_context2 = holder.getView(R.id.tv_context2);
        RoundedImageView round_image2 = holder.getView(R.id.round_image2);
        LinearLayout item = holder.getView(R.id.lin_top);
        LinearLayout item2 = holder.getView(R.id.view);
        TextView tv_name = holder.getView(R.id.tv_name);
        CircleImageView head_image = holder.getView(R.id.head_image);
        CheckBox cb_follow = holder.getView(R.id.cb_follow);
        TextView tv_context = holder.getView(R.id.tv_context);
        RoundedImageView round_image = holder.getView(R.id.round_image);
        CheckBox tv_praise = holder.getView(R.id.tv_praise);
        CheckBox tv_comment = holder.getView(R.id.tv_comment);
        CheckBox share = holder.getView(R.id.share);

        LinearLayout item3 = holder.getView(R.id.lin_ad);
        RoundedImageView news_image_one = holder.getView(R.id.news_image_one);
        TextView news_title_one = holder.getView(R.id.news_title_one);
        ImageView iv_error = holder.getView(R.id.iv_error);
        TextView bot_time = holder.getView(R.id.bot_time);
        ImageView iv_log = holder.getView(R.id.iv_log);
        // addOnClickListener routes taps on these child ids to the adapter's item-child click
        // listener, which receives the position.
        holder.addOnClickListener(R.id.lin_top);
        holder.addOnClickListener(R.id.lin_ad);
        holder.addOnClickListener(R.id.cb_follow);
        holder.addOnClickListener(R.id.tv_praise);
        holder.addOnClickListener(R.id.tv_comment);
        holder.addOnClickListener(R.id.share);

        // Closing the ad only hides this row's ad block; the entity is unchanged, so rebinding the
        // row shows the ad again.
        iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item3.setVisibility(View.GONE);
            }
        });
        // Each branch sets the visibility of every block it uses because holders are reused;
        // otherwise a block hidden for an earlier entry would stay hidden.
        if (entity.getField("isAd").equals("1")) {
            item.setVisibility(View.GONE);
            item2.setVisibility(View.GONE);
            item3.setVisibility(View.VISIBLE);
            bot_time.setText(" " + entity.getField("pacename") + "·" + entity.getField("begintime"));
            loadImg(entity.getField("sourcematerial"), news_image_one, R.mipmap.logo);
            news_title_one.setText(entity.getField("advertisementname"));
        } else {
            // Type "1" uses the second layout (lin2), where iv_log shows only when isVedio is "1";
            // an empty or any other value hides it.
            if(entity.getField("type").equals("1")){
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(entity.getField("isVedio")) ){
                    iv_log.setVisibility(View.GONE);

                }else if(entity.getField("isVedio").equals("1")){
                    iv_log.setVisibility(View.VISIBLE);
                }else{
                    iv_log.setVisibility(View.GONE);
                }
            }else{
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
            }
            item.setVisibility(View.VISIBLE);
            item2.setVisibility(View.VISIBLE);
            item3.setVisibility(View.GONE);

            // The relative time follows the same rule as the banner, without the source prefix. A
            // gap of at least one day shows the yyyy-MM-dd part of createTime, otherwise whole
            // hours, otherwise minutes. For example, 2,700,000 ms gives 0 days and 0 hours, so the
            // label shows 45 minutes. A createTime that fails to parse skips the label.
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date1 = formatter.format(currentTime);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                String c = entity.getField("createTime").substring(0, 10);
                Date d1 = df.parse(date1);
                Date d2 = df.parse(entity.getField("createTime"));

                long diff = d1.getTime() - d2.getTime();
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                if (days >= 1) {
                    holder.setText(R.id.tv_time, c);
                } else if (hours >= 1) {
                    holder.setText(R.id.tv_time, hours + "小时前");
                } else {
                    holder.setText(R.id.tv_time, minutes + "分钟前");
                }
            } catch (Exception e) {

            }
            loadImg(entity.getField("coverImg"), round_image, R.mipmap.logo);
            loadImg(entity.getField("coverImg"), round_image2, R.mipmap.logo);
            loadImg(entity.getField("logoUrl"), head_image, R.mipmap.logo);
            tv_name.setText(entity.getField("name"));
            tv_context.setText(entity.getField("title"));
            tv_context2.setText(entity.getField("title"));
            // INVISIBLE rather than GONE keeps the follow box's space in the header, so the row
            // layout stays fixed.
            cb_follow.setVisibility(View.INVISIBLE);

            // isLike selects the like state and count. "0" is unchecked with likeNum as is. "2" is
            // checked with likeNum plus one, so "5" shows 6. "3" is unchecked with likeNum minus
            // one, so "5" shows 4. Any other value is checked and shows likeNum, or the
            // placeholder text when likeNum is empty or "0". The "2" and "3" cases need likeNum to
            // be an integer string, otherwise parseInt throws.
            if (entity.getField("isLike").equals("0")) {
                tv_praise.setChecked(false);
                tv_praise.setText(entity.getField("likeNum"));
            } else if (entity.getField("isLike").equals("2")) {
                tv_praise.setChecked(true);
                tv_praise.setText(String.valueOf(Integer.parseInt(entity.getField("likeNum")) + 1));
            } else if (entity.getField("isLike").equals("3")) {
                tv_praise.setChecked(false);
                tv_praise.setText(String.valueOf(Integer.parseInt(entity.getField("likeNum")) - 1));
            } else {
                tv_praise.setChecked(true);
                if (TextUtils.isEmpty(entity.getField("likeNum")) || entity.getField("likeNum").equals("0")) {
                    tv_praise.setText("点赞");
                } else {
                    tv_praise.setText(entity.getField("likeNum"));
                }
            }

            // The comment and share counters show their placeholder text when the count is empty
            // or "0"; the share box displays collectionNum.
            if (TextUtils.isEmpty(entity.getField("commentNum")) || entity.getField("commentNum").equals("0")) {
                tv_comment.setText("评论");
            } else {
                tv_comment.setText(entity.getField("commentNum"));
            }

            if (TextUtils.isEmpty(entity.getField("collectionNum")) || entity.getField("collectionNum").equals("0")) {
                share.setText("分享");
            } else {
                share.setText(entity.getField("collectionNum"));
            }
        }
    }
}
