/*
 * Binds each hot-video entity to a we_media_layout_two row. The "videosource" field becomes the
 * text of tv_name, and the "videophotopic" field is loaded into the news_image_one view through
 * the inherited loadImg.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Action5Adapter extends BaseEntityAdapter {


    public Action5Adapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
        final TextView tv_name = holder.getView(R.id.tv_name);
        final ImageView tv_time = holder.getView(R.id.news_image_one);
        // Registering line_media makes taps on it reach the adapter's item-child click listener,
        // which ActionFragment sets to itself.
        holder.addOnClickListener(R.id.line_media);
        tv_name.setText(entity.getField("videosource"));
        loadImg(entity.getField("videophotopic"), tv_time);
    }
}
