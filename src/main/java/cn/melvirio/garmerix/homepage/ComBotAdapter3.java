/*
 * Binds recommendation-list rows in one of three looks, chosen from each BaseEntity's isAd,
 * showType and isVedio fields: an ad card, a large card with a video logo, or a compact
 * text-and-image row with an audio toggle. Tapping the re_bot area does one of two things: ad rows
 * open their link in a viewer, and other rows start DynamicVideoDetailActivity for the item's id.
 * The audio toggle shares state across all rows through the SharedPreferences key "key0", which
 * holds the id of the item being played. A click stores that id, rebinds the whole list and posts
 * a play or pause event on EventBus.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.file.SharedPreferenceUtils;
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

public class ComBotAdapter3 extends BaseEntityAdapter {
    /**
     * Host fragment. Its startActivity launches both ad links and the detail screen, and its
     * getActivity supplies the Context for the detail Intent.
     */
    RecommedFragment activity;
    private String forbidden;
    TextView tv;
    public ComBotAdapter3(RecommedFragment activity, @LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
    // Views are fetched on every bind because rows are recycled; the ad badge, close button and
    // video logo are hidden first, and every other visibility and text set below has to be set
    // again on each branch, or a row keeps state from whatever was bound before.
    final    LinearLayout item=(LinearLayout)holder.getView(R.id.item);
     final   TextView news_title_one=(TextView)holder.getView(R.id.news_title_one);
     final    RoundedImageView news_image_one=(RoundedImageView)holder.getView(R.id.news_image_one);
        final  TextView tv_time_one=(TextView)holder.getView(R.id.tv_time_one);
final  CheckBox cb=(CheckBox)holder.getView(R.id.cb_play);

        final   ConstraintLayout item2=(ConstraintLayout)holder.getView(R.id.item2);
        final  RoundedImageView videoPlayer=(RoundedImageView)holder.getView(R.id.videoPlayer);
       final TextView tv_news_title=(TextView)holder.getView(R.id.tv_news_title);
       ImageView iv_log=(ImageView)holder.getView(R.id.iv_log);
       final TextView iv_av=(TextView)holder.getView(R.id.iv_av);
       final ImageView iv_error=(ImageView)holder.getView(R.id.iv_error);
        final TextView bot_time=(TextView)holder.getView(R.id.bot_time);
        RelativeLayout re_bot=(RelativeLayout)holder.getView(R.id.re_bot);
        // The listener reads entity only when clicked, so it always acts on the entity from this
        // row's latest bind.
        re_bot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isAd=null;
                // A missing or empty isAd counts as "0", a normal item, so the equals check below
                // never sees null.
                if (TextUtils.isEmpty(entity.getField("isAd"))) {
                     isAd ="0";
                }else {
                    isAd=entity.getField("isAd");
                }

                if (isAd.equals("1")) {
                    if (!TextUtils.isEmpty(entity.getField("adconnection"))) {
                        // Parsing the link or launching it can fail, for example when no installed
                        // app handles the link. The catch drops the error, so the tap then does
                        // nothing.
                        try {
                            Uri uri = Uri.parse(entity.getField("adconnection"));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                } else {
                     // Non-ad items open the detail screen, passing the item id and a fixed type
                     // "3".
                     Intent intent = new Intent(activity.getActivity(), DynamicVideoDetailActivity.class);
                    intent.putExtra("id", entity.getField("id"));
                    intent.putExtra("type", "3");
                    activity.startActivity(intent);
                }
            }
        });
        // This hides only this row's card. The next bind of the row makes it visible again if the
        // row is still an ad.
        iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item2.setVisibility(View.GONE);
            }
        });
        iv_av.setVisibility(View.GONE);
        iv_error.setVisibility(View.GONE);
        iv_log.setVisibility(View.GONE);

        // Branch order matters. An ad row wins over showType. Then showType "1" with isVedio "1"
        // gives the large card with the video logo, showType "0" gives the compact row, and any
        // other case gives the large card without a logo.
        if (entity.getField("isAd").equals("1")) {
            item.setVisibility(View.GONE);
            item2.setVisibility(View.VISIBLE);
            iv_av.setVisibility(View.VISIBLE);
            iv_error.setVisibility(View.VISIBLE);
            // The ad footer is a leading space, then pacename and begintime joined by a middle
            // dot.
            bot_time.setText(" " + entity.getField("pacename") + "·" + entity.getField("begintime"));
            // Ads take their picture from sourcematerial rather than coverUrl.
            loadImg(entity.getField("sourcematerial"),videoPlayer , R.mipmap.logo);
            tv_news_title.setText(entity.getField("advertisementname"));
        } else if (entity.getField("showType").equals("1") && entity.getField("isVedio").equals("1")) {
            item.setVisibility(View.GONE);
            item2.setVisibility(View.VISIBLE);
            iv_log.setVisibility(View.VISIBLE);

            // Now is formatted and parsed back with the same pattern as createTime, so both times
            // are whole seconds read in the same time zone before they are subtracted.
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String date1 = formatter.format(currentTime);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


            // c is the date part: the first ten characters of a createTime in the yyyy-MM-dd
            // HH:mm:ss form.
            String c=(entity.getField("createTime")).substring(0, 10);

            try {
                Date d1 = df.parse(date1);
                Date d2 = df.parse(entity.getField("createTime"));

                // Example: a difference of 12,300,000 ms gives days 0, hours 3 and minutes 25, so
                // the label ends with 3 and the hours-ago suffix. A difference of 90,000,000 ms
                // gives days 1, and the label shows c instead. A createTime later than now gives
                // zero or negative values and lands in the minutes case.
                long diff = d1.getTime() - d2.getTime();//毫秒
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//以小时为单位
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);//以分钟为单位
                if (days >= 1) {
                    holder.setText(R.id.bot_time, " 学习国防  " + c);
                } else if (hours >= 1) {
                    holder.setText(R.id.bot_time, " 学习国防  " + String.valueOf(hours) + "小时前");
                } else {
                    holder.setText(R.id.bot_time, " 学习国防  " + String.valueOf(minutes) + "分钟前");
                }
            }catch (Exception e){}
            loadImg(entity.getField("coverUrl"),videoPlayer , R.mipmap.logo);
            tv_news_title.setText(entity.getField("title"));
        } else if (entity.getField("showType").equals("0")) {
            item.setVisibility(View.VISIBLE);
            item2.setVisibility(View.GONE);
            // The play toggle appears only when there is an audio URL. It is unchecked here and
            // set again from key0 below.
            if (!TextUtils.isEmpty(entity.getField("audioUrl"))){
                cb.setVisibility(View.VISIBLE);
                cb.setChecked(false);
            }else {
                cb.setVisibility(View.GONE);
            }
            // Same relative-time rule as the video branch, but written to tv_time_one, the compact
            // row's time view.
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String date1 = formatter.format(currentTime);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


            String c=(entity.getField("createTime")).substring(0, 10);

            try {
                Date d1 = df.parse(date1);
                Date d2 = df.parse(entity.getField("createTime"));

                long diff = d1.getTime() - d2.getTime();//毫秒
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//以小时为单位
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);//以分钟为单位
                if (days >= 1) {
                    holder.setText(R.id.tv_time_one, " 学习国防  " + c);
                } else if (hours >= 1) {
                    holder.setText(R.id.tv_time_one, " 学习国防  " + String.valueOf(hours) + "小时前");
                } else {
                    holder.setText(R.id.tv_time_one, " 学习国防  " + String.valueOf(minutes) + "分钟前");
                }
            }catch (Exception e){}

            loadImg(entity.getField("coverUrl"),news_image_one , R.mipmap.logo);
            news_title_one.setText(entity.getField("title"));
        } else {
            item.setVisibility(View.GONE);
            item2.setVisibility(View.VISIBLE);
        iv_log.setVisibility(View.GONE);
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String date1 = formatter.format(currentTime);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


            String c=(entity.getField("createTime")).substring(0, 10);

        try {
            Date d1 = df.parse(date1);
            Date d2 = df.parse(entity.getField("createTime"));

            long diff = d1.getTime() - d2.getTime();//毫秒
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//以小时为单位
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);//以分钟为单位
            if (days >= 1) {
                holder.setText(R.id.bot_time, " 学习国防  " + c);
            } else if (hours >= 1) {
                holder.setText(R.id.bot_time, " 学习国防  " + String.valueOf(hours) + "小时前");
            } else {
                holder.setText(R.id.bot_time, " 学习国防  " + String.valueOf(minutes) + "分钟前");
            }
        }catch (Exception e){}
            loadImg(entity.getField("coverUrl"),videoPlayer , R.mipmap.logo);
            tv_news_title.setText(entity.getField("title"));
        }
        // key0 holds the id of the item whose audio is playing. Only the row with that id shows as
        // checked, which overrides the reset above so a recycled row does not keep a stale check.
        if (TextUtils.isEmpty(SharedPreferenceUtils.getCustomAppProfile("key0"))){
             cb.setChecked(false);

        }else{

            String playingId= SharedPreferenceUtils.getCustomAppProfile("key0");
            if (playingId.equals(entity.getField("id"))) {
                cb.setChecked(true);

            }else{
                cb.setChecked(false);

            }

        }
    // OnClickListener fires only on user taps, so the setChecked calls above never trigger it. By
    // the time it runs, the CheckBox has already toggled, so isChecked reports the new state.
    cb.setOnClickListener(view -> {
        if (cb.isChecked()) {
            // Storing the id and then calling notifyDataSetChanged rebinds every row, so the row
            // that was playing before loses its check through the key0 test above.
            SharedPreferenceUtils.setCustomAppProfile("key0", entity.getField("id"));
            notifyDataSetChanged();
            // postEvent returns an event object for the action name. Its title and audioPath are
            // filled in before it goes out on the default EventBus.
            MessageEvnt evnt = AudioProxy.getSingleton().postEvent("audioPlay");
            evnt.title = entity.getField("title");
            evnt.audioPath = entity.getField("audioUrl");
            EventBus.getDefault().post(evnt);

        } else {
        // Pausing posts the same kind of event with "pause" and leaves key0 holding this id.
        MessageEvnt evnt = AudioProxy.getSingleton().postEvent("pause");
            evnt.title = entity.getField("title");
            evnt.audioPath = entity.getField("audioUrl");
            EventBus.getDefault().post(evnt);
        }
    });
    }

}
