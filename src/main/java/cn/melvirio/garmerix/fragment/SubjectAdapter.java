/*
 * Binds news items into a ranked list. Each row shows its position as a rank badge, plus title,
 * optional tag, video markers, author, time and cover image. Tapping a row opens
 * NewsDetailsActivity with the item id and type 2.
 */
package cn.melvirio.garmerix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {

    private Activity activity;

    public SubjectAdapter(@Nullable List<NewsDetails.DataBean> data, Activity act) {
        super(R.layout.subject_layout_item, data);
        activity = act;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsDetails.DataBean item) {
        TextView biqian = helper.getView(R.id.tv_biqian);
        // The layout position starts at 0, so 1 is added: the row at position 0 shows "1".
        biqian.setText("" + (helper.getLayoutPosition() + 1));
        // The first three rows get the highlighted badge with white text, and the rest get dark
        // text on white. Both branches set colour and background because a recycled view keeps the
        // previous row's styling.
        if (helper.getLayoutPosition() < 3) {
            biqian.setBackgroundResource(R.drawable.yaowen_shape_bg);
            biqian.setTextColor(0xffffffff);
        }else{
            biqian.setTextColor(Color.parseColor("#333333"));
            biqian.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }

        helper.setText(R.id.tv_title, item.title);
        // The tag is shown only for a non-null, non-empty name; otherwise it is GONE, so it leaves
        // no blank space.
        if(item.tagName!=null&&!"".equals(item.tagName)){
            helper.getView(R.id.tv_hot).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_hot, item.tagName);
        }else{
            helper.getView(R.id.tv_hot).setVisibility(View.GONE);
        }
        Log.i(TAG, "convert: "+item.isVideo+"-------->"+helper.getLayoutPosition());
        // isVideo is a string flag, and only the exact value "1" shows both video overlays.
        if ("1".equals(item.isVideo)) {
            helper.getView(R.id.image_video).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_video_logo).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.image_video).setVisibility(View.GONE);
            helper.getView(R.id.iv_video_logo).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_auto, item.author);
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.createTime));
        ImageLoader.load(item.getImgCoverUrl(), (ImageView) helper.getView(R.id.image_head));

        // The listener is set on every bind, replacing the recycled view's old one, so it always
        // opens this row's item.
        helper.getView(R.id.line).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, NewsDetailsActivity.class)
                    .putExtra("newsdetils", item.id)
                    .putExtra("type", 2));
        });
    }


}
