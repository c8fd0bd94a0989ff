/*
 * Fills one row of a user list: it sets the name, loads the logo into the round avatar with a
 * mipmap fallback, and registers the avatar for child clicks.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class userAdapter extends BaseEntityAdapter {
    public userAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseEntity items) {
        TextView tv_name = (TextView) baseViewHolder.getView(R.id.tv_name);
        CircleImageView  head_image = (CircleImageView) baseViewHolder.getView(R.id.head_image2);

        //点击事件
        baseViewHolder.addOnClickListener(R.id.head_image2);
        // A row whose id equals this literal gets only its name; no image is loaded, so its avatar
        // is not set by this method.
        if (items.getField("id").equals("ehdhd")) { //更多
            tv_name.setText(items.getField("name"));
        } else {
            loadImg(items.getField("logoUrl"), head_image, R.mipmap.logo);
            tv_name.setText(items.getField("name"));
        }

    }
}
