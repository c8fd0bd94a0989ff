/*
 * Binds one followed-account row: the logo, name and introduction, plus a follow checkbox whose
 * check state and label come from the entity's isAttention field. It registers the checkbox and
 * the row container li as child-click targets, which go to the adapter's child-click listener.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MoreAdapter extends BaseEntityAdapter {

    public MoreAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
        TextView tv_name = holder.getView(R.id.tv_name);
        CircleImageView news_image_one = holder.getView(R.id.image_head);
        TextView tv_info = holder.getView(R.id.tv_info);
        CheckBox rb = holder.getView(R.id.rb_follow);

        // The logo is loaded into the round head view, with icon_head_image1 passed as the third
        // argument.
        loadImg(entity.getField("logoUrl"),news_image_one,R.mipmap.icon_head_image1);
        tv_name.setText(entity.getField("name"));
        tv_info.setText(entity.getField("introduce"));
        holder.addOnClickListener(R.id.rb_follow);
        holder.addOnClickListener(R.id.li);

        // Only the exact string "1" counts as followed; null or any other value gives the
        // unchecked "+关注" state. Because both branches set the check state and the label, a redraw
        // after the flag changes updates both, and a reused row view keeps no stale state.
        if("1".equals(entity.getField("isAttention"))){
            rb.setChecked(true);
            rb.setText("已关注");
        }else{
            rb.setChecked(false);
            rb.setText("+关注");
        }

    }
}
