/*
 * Binds one comment row: it fills the avatar, nickname, text and time, and shows the like button's
 * checked state and count from the isLike and likeNum fields. It also registers the like button
 * for child-click callbacks.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DyPlAdapter extends BaseEntityAdapter {
    public DyPlAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        CircleImageView imgHead = helper.getView(R.id.head_image);
        TextView title = helper.getView(R.id.tv_name);
        RadioButton tv_zan = helper.getView(R.id.rb_praise);
        TextView tv_content = helper.getView(R.id.tv_context);
        TextView tv_time = helper.getView(R.id.tv_time);

        // "0" is not liked and shows likeNum as it is; for example, likeNum "5" shows 5 unchecked.
        if (item.getField("isLike").equals("0")) {
            tv_zan.setChecked(false);
            tv_zan.setText(item.getField("likeNum"));
        } else if (item.getField("isLike").equals("2")) {
            tv_zan.setChecked(true);
            // `Integer.parseInt` needs likeNum to be a decimal integer string here, or it throws
            // NumberFormatException.
            int count = Integer.parseInt(item.getField("likeNum"));
            tv_zan.setText(String.valueOf(count + 1));
        } else if (item.getField("isLike").equals("3")) {
            tv_zan.setChecked(false);
            int count = Integer.parseInt(item.getField("likeNum"));
            tv_zan.setText(String.valueOf(count - 1));
        } else {
            tv_zan.setChecked(true);
            tv_zan.setText(item.getField("likeNum"));
        }
        helper.addOnClickListener(R.id.rb_praise);
        // The avatar loads through the base adapter's `loadImg`, with `icon_head_image1` passed as
        // the fallback image.
        loadImg(item.getField("avatar"),imgHead, R.mipmap.icon_head_image1);
        title.setText(item.getField("nick"));
        tv_content.setText(item.getField("content"));
        tv_time.setText(item.getField("createTime"));
    }
}
