/*
 * Binds one received comment row: the commenter's nickname, time and comment text, plus the avatar
 * image, and makes the re_comment view clickable.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordCommentAdapter extends BaseEntityAdapter {
    public RecordCommentAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Clicks on re_comment are passed to the adapter's item-child click listener, if one is
        // set.
        helper.addOnClickListener(R.id.re_comment);
        helper.setText(R.id.tv_record_comment_item_name, item.getField("conNick"))
                .setText(R.id.tv_record_comment_item_time, item.getField("createtime"))
                .setText(R.id.tv_record_comment_item_info, "评论了我:"+item.getField("comment"));
        final ImageView Iv = helper.getView(R.id.iv_record_comment_item);
        // The commenter's avatar URL comes from the "userpic" field.
        loadImg(item.getField("userpic"), Iv);
    }
}
