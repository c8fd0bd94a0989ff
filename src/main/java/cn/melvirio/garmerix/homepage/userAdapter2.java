/*
 * Fills one row of a media-user list with the avatar, name, follower count, introduction and a
 * follow button whose label reflects the row's follow state. Clicks on the whole row and on the
 * follow button are registered separately, so the adapter's child-click listener can tell them
 * apart by view id.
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

public class userAdapter2 extends BaseEntityAdapter {
    public userAdapter2(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseEntity items) {
        TextView tv_name = (TextView) baseViewHolder.getView(R.id.tv_name);
        TextView tv_follow_number = (TextView) baseViewHolder.getView(R.id.tv_follow_number);
        TextView tv_followed = (TextView) baseViewHolder.getView(R.id.tv_followed);
        CircleImageView head_image = (CircleImageView) baseViewHolder.getView(R.id.head_image);
        TextView   tv_jg= (TextView) baseViewHolder.getView(R.id.tv_jg);
        baseViewHolder.addOnClickListener(R.id.line);
        baseViewHolder.addOnClickListener(R.id.tv_followed);
        loadImg(items.getField("logoUrl"), head_image, R.mipmap.logo);
        tv_name.setText(items.getField("name"));
        tv_follow_number.setText(items.getField("attentNum")+"人关注");
        // Only "0" gives the follow label; any other addtype value shows the followed label.
        if(items.getField("addtype").equals("0")){
            tv_followed.setText("+关注");
        }else {
            tv_followed.setText("√已关注");
        }
        tv_jg.setText(items.getField("introduce"));
    }
}
