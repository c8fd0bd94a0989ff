/*
 * Binds one weaponry list row, choosing between two blocks in the same item view: item, with a
 * small image and an optional audio toggle, and item2, with a large image. convert picks the
 * branch from isAd, then from showType and isVedio, and fills the text, the image and a relative
 * age label worked out from createTime. It registers re_bot as a child click that the hosting
 * fragment handles. The audio checkbox posts play or pause events on the default EventBus for the
 * row's audio URL.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeponAdapter extends BaseEntityAdapter {

    /**
     * data becomes the adapter's backing list; WeaponFragment passes the converter's ENTITIES list
     * here.
     */
    public WeponAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity entity) {

        // Views come from a recycled holder, so every branch below sets the visibility of item,
        // item2 and the badges it uses; otherwise a row would keep the state of the row bound to
        // this holder before it.
        LinearLayout item = helper.getView(R.id.item);
        TextView news_title_one = helper.getView(R.id.news_title_one);
        RoundedImageView news_image_one = helper.getView(R.id.news_image_one);
        TextView tv_time_one = helper.getView(R.id.tv_time_one);
        CheckBox cb = helper.getView(R.id.cb_play);

        ConstraintLayout item2 = helper.getView(R.id.item2);
        RoundedImageView videoPlayer = helper.getView(R.id.videoPlayer);
        TextView tv_news_title = helper.getView(R.id.tv_news_title);
        ImageView iv_log = helper.getView(R.id.iv_log);
        TextView iv_av = helper.getView(R.id.iv_av);

        ImageView iv_error = helper.getView(R.id.iv_error);
        TextView bot_time = helper.getView(R.id.bot_time);

        // Registers re_bot for the adapter's item-child click, which reaches
        // WeaponFragment.onItemChildClick with this row's position.
        helper.addOnClickListener(R.id.re_bot);

        // The close icon only hides item2 in this holder. The entity stays in the data, so the
        // next bind of an ad row makes item2 visible again.
        iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item2.setVisibility(View.GONE);
            }
        });

        // All three badges start hidden, and each branch shows only the ones it needs: iv_av and
        // iv_error for ads, iv_log for video cards.
        iv_av.setVisibility(View.GONE);
        iv_error.setVisibility(View.GONE);
        iv_log.setVisibility(View.GONE);

        // Branch order matters: an isAd of "1" takes priority over showType. Next, showType "1"
        // with isVedio "1" gives a video card, and showType "0" gives a text row. Every other case
        // gets a plain large-image card. Ad rows show pacename·begintime without any age
        // calculation.
        if (entity.getField("isAd").equals("1")) {
            item.setVisibility(View.GONE);
            item2.setVisibility(View.VISIBLE);
            iv_av.setVisibility(View.VISIBLE);
            iv_error.setVisibility(View.VISIBLE);
            bot_time.setText(" " + entity.getField("pacename") + "·" + entity.getField("begintime"));
            loadImg(entity.getField("sourcematerial"),videoPlayer,R.mipmap.logo);
            tv_news_title.setText(entity.getField("advertisementname"));

        }else  if (entity.getField("showType").equals("1")&&entity.getField("isVedio").equals("1")) {
            // Video card: item2 with the iv_log badge and the age label in bot_time.
            iv_log.setVisibility(View.VISIBLE);
            item.setVisibility(View.GONE);
            item2.setVisibility(View.VISIBLE);

            // The current time is formatted and parsed again to second precision, then diff is
            // split into whole days, hours and minutes. For example, a row created 3 h 10 min ago
            // gives a diff of 11,400,000 ms, so days is 0 and hours is 3, shown as 3小时前. At 1 day
            // or more, the label shows the first 10 characters of createTime.
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date1 = formatter.format(currentTime);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // This runs inside the try, so a createTime shorter than 10 characters is skipped.
            try {
                String c = entity.getField("createTime").substring(0, 10);
                //单纯计算时分秒
                Date d1 = df.parse(date1);//后
                Date d2 = df.parse(entity.getField("createTime"));

                //事件差计算
                long diff = d1.getTime() - d2.getTime();
                long days = diff / (1000 * 60 * 60 * 24);

                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                if (days >= 1) {
                    helper.setText(R.id.bot_time, " 学习国防  " + c);
                } else {
                    if (hours >= 1) {
                        helper.setText(R.id.bot_time, " 学习国防  " + String.valueOf(hours) + "小时前");
                    } else {
                        helper.setText(R.id.bot_time, " 学习国防  " + String.valueOf(minutes) + "分钟前");
                    }
                }
            } catch (Exception e) {
            }
            loadImg(entity.getField("coverUrl"), videoPlayer, R.mipmap.logo);
            tv_news_title.setText(entity.getField("title"));
        }else if (entity.getField("showType").equals("0")) {
            // Text row: item is shown and item2 hidden. The checkbox appears only when audioUrl is
            // non-empty, and it is reset to unchecked so that a checked state from a recycled row
            // does not carry over.
            item.setVisibility(View.VISIBLE);
            item2.setVisibility(View.GONE);
            iv_log.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.getField("audioUrl"))){
                cb.setVisibility(View.VISIBLE);
                cb.setChecked(false);
            }else {
                cb.setVisibility(View.GONE);
            }
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date1 = formatter.format(currentTime);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Same age calculation as the video card, written to tv_time_one; a createTime that
            // cannot be parsed leaves the previous text.
            try {
                String c = entity.getField("createTime").substring(0, 10);
                //单纯计算时分秒
                Date d1 = df.parse(date1);//后
                Date d2 = df.parse(entity.getField("createTime"));

                //事件差计算
                long diff = d1.getTime() - d2.getTime();
                long days = diff / (1000 * 60 * 60 * 24);

                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                if (days >= 1) {
                    helper.setText(R.id.tv_time_one, " 学习国防  " + c);
                } else {
                    if (hours >= 1) {
                        helper.setText(R.id.tv_time_one, " 学习国防  " + String.valueOf(hours) + "小时前");
                    } else {
                        helper.setText(R.id.tv_time_one, " 学习国防  " + String.valueOf(minutes) + "分钟前");
                    }
                }
            } catch (Exception e) {
            }
            loadImg(entity.getField("coverUrl"), news_image_one,R.mipmap.logo);
            news_title_one.setText(entity.getField("title"));
        } else {
            // Fallback card for any other showType, or for showType "1" without an isVedio of "1":
            // item2 without the badge, with the same age label in bot_time.
            item.setVisibility(View.GONE);
            item2.setVisibility(View.VISIBLE);
            iv_log.setVisibility(View.GONE);

            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date1 = formatter.format(currentTime);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                String c = entity.getField("createTime").substring(0, 10);
                //单纯计算时分秒
                Date d1 = df.parse(date1);//后
                Date d2 = df.parse(entity.getField("createTime"));

                //事件差计算
                long diff = d1.getTime() - d2.getTime();
                long days = diff / (1000 * 60 * 60 * 24);

                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                if (days >= 1) {
                    helper.setText(R.id.bot_time, " 学习国防  " + c);
                } else {
                    if (hours >= 1) {
                        helper.setText(R.id.bot_time, " 学习国防  " + String.valueOf(hours) + "小时前");
                    } else {
                        helper.setText(R.id.bot_time, " 学习国防  " + String.valueOf(minutes) + "分钟前");
                    }
                }
            } catch (Exception e) {
            }
            loadImg(entity.getField("coverUrl"),videoPlayer,R.mipmap.logo);
            tv_news_title.setText(entity.getField("title"));
        }

        // The listener is set on every bind, so it captures this row's entity. Checking the box
        // posts an audioPlay event and unchecking posts a pause event, each carrying the row's
        // title and audioUrl. The MessageEvnt comes from AudioProxy.postEvent and is then posted
        // on the default EventBus.
        cb.setOnClickListener(v -> {
            if (cb.isChecked()){
                MessageEvnt evnt = AudioProxy.getSingleton().postEvent("audioPlay");
                evnt.title = entity.getField("title");
                evnt.audioPath = entity.getField("audioUrl");
                EventBus.getDefault().post(evnt);
            }else {
                MessageEvnt evnt = AudioProxy.getSingleton().postEvent("pause");
                evnt.title = entity.getField("title");
                evnt.audioPath = entity.getField("audioUrl");
                EventBus.getDefault().post(evnt);
            }
        });


    }




}
