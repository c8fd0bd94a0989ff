/*
 * Binds one video row per BaseEntity: it fills the cover, play count, title, avatar and name from
 * the entity's string fields and sets the like box from isLike. The share, comment, like and li
 * views are registered as clickable children, so taps on them go to the item-child click listener
 * set on this adapter rather than being handled here.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoAdapter extends BaseEntityAdapter {
    public VideoAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity baseEntity) {
        final RoundedImageView videoPlayer = helper.getView(R.id.videoPlayer);
        TextView tv_times = helper.getView(R.id.tv_times);
        TextView tv_title = helper.getView(R.id.tv_title);
        CircleImageView head_image = helper.getView(R.id.head_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageButton ib_share = helper.getView(R.id.ib_share);
        ImageButton ib_comment = helper.getView(R.id.ib_comment);
        CheckBox cb_praise = helper.getView(R.id.cb_praise);

        // Registering these ids is what makes the adapter report taps on the child views, together
        // with the row position.
        helper.addOnClickListener(R.id.ib_share);
        helper.addOnClickListener(R.id.ib_comment);
        helper.addOnClickListener(R.id.cb_praise);
        helper.addOnClickListener(R.id.li);
        // Cover and avatar each get their own placeholder resource.
        loadImg(baseEntity.getField("coverImg"), videoPlayer,R.mipmap.placeholder_image);//封面图
        // The play count is the raw field text followed by the plays suffix; if getField returns
        // null, string concatenation shows the text null.
        tv_times.setText(baseEntity.getField("readingVolume") + "次播放");//播放量
        tv_title.setText(baseEntity.getField("title"));//标题
        loadImg(baseEntity.getField("logoUrl"), head_image,R.mipmap.icon_head_image1);//头像
        tv_name.setText(baseEntity.getField("name"));//姓名
        // Only "0" shows the item as not liked, and any other value counts as liked. A null isLike
        // field counts as liked too.
        if ("0".equals(baseEntity.getField("isLike"))) {//isLike 0为没有点赞
            cb_praise.setChecked(false);
        } else {
            cb_praise.setChecked(true);
        }
    }
}
