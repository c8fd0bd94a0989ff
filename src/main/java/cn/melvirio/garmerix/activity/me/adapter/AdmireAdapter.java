/*
 * Binds each received-like row to the admire_item layout: the liker's avatar, the liker's name
 * followed by 赞了你, the title of the liked item and its formatted creation time. Avatars load
 * through ImageLoader, and rows without a picture clear their image view.
 */
package cn.melvirio.garmerix.activity.me.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.AdmireEvent;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

/**
 * Lists the likes the user's content has received: who liked, which item, and when.
 */
public class AdmireAdapter extends BaseQuickAdapter<AdmireEvent.RowsBean, BaseViewHolder> {

    public AdmireAdapter(@Nullable List<AdmireEvent.RowsBean> data) {
        // The layout is fixed here; callers pass only the row list, which may be null.
        super(R.layout.admire_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AdmireEvent.RowsBean item) {
        // Null and empty picture URLs are both treated as no avatar.
        if (item.getUserPic() != null && !"".equals(item.getUserPic())) {
            ImageLoader.load(item.getUserPic(), (ImageView) helper.getView(R.id.iv_head_photo));
        } else {
            // Clearing matters for recycled rows: without it the image of an earlier user would
            // stay on a row that has no picture.
            Glide.with(helper.itemView).clear((ImageView) helper.getView(R.id.iv_head_photo));
        }
        // The name is concatenated directly, so a null name shows as null before the suffix.
        helper.setText(R.id.tv_name, item.getUserName() + " 赞了你");
        helper.setText(R.id.tv_title, item.getTitle());
        // The raw createTime is turned into display text by Timeformat.
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getCreateTime()));
    }
}
