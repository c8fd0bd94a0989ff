/*
 * Binds one competition entity per row from its string fields.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Competition rows: cover, name and the start-end dates; a tap on line_item reaches the host.
 */
public class JingsaiAdapter extends BaseEntityAdapter {

    public JingsaiAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity item) {
        ImageView image = holder.getView(R.id.image);
        loadImg(item.getField("cover"), image);
        // The two dates are joined with a hyphen by string concatenation, so a missing field shows
        // as the text "null".
        holder.setText(R.id.tv_title, item.getField("name"))
                .setText(R.id.tv_time, item.getField("matchStartTime") + "-" + item.getField("matchEndTime"));
        // Registers line_item for the adapter's child click callback, which the host sets to
        // handle the tap.
        holder.addOnClickListener(R.id.line_item);
    }
}
