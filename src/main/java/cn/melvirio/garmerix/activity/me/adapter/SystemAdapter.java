package cn.melvirio.garmerix.activity.me.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.SystemEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

/**
 * Binds system messages to rows that show a date, title, details, an unread dot and an optional
 * cover image.
 */
public class SystemAdapter extends BaseQuickAdapter<SystemEvent.RowsBean, BaseViewHolder> {
    public SystemAdapter(@Nullable List<SystemEvent.RowsBean> data) {
        super(R.layout.system_adapter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemEvent.RowsBean item) {
        Log.i(TAG, "SystemAdapter: " + item);

        // Formats the creation time with a year-month-day pattern that uses Chinese date suffixes.
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getCreatetime(),"yyyy年MM月dd日"));
        // The empty-string prefix turns a null title or detail into the text "null" instead of
        // passing null.
        helper.setText(R.id.title, "" + item.getTitle());
        helper.setText(R.id.tv_details, "" + item.getDetail());
        // An isRead of 1 hides the dot, and any other value, including 0, shows it. Visibility is
        // set in both branches because holders are reused.
        if (1==item.getIsRead()){
            helper.getView(R.id.iv_dian).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.iv_dian).setVisibility(View.VISIBLE);
        }

        RoundedImageView roundedImageView= helper.getView(R.id.image_url);

        // The cover is shown and loaded only for a non-empty URL, and TextUtils.isEmpty treats
        // null as empty.
        if (!TextUtils.isEmpty(item.getCover())){
            roundedImageView.setVisibility(View.VISIBLE);
            ImageLoader.load(item.getCover(),roundedImageView);
        } else {
            // recycled holders may still show a previous item's cover
            roundedImageView.setVisibility(View.GONE);
        }




    }
}
