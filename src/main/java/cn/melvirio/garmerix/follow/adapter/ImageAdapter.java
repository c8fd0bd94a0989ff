/*
 * Shows one row per string in the list, passing each string unchanged to ImageLoader.load for the
 * image view in follow_image_layout.
 */
package cn.melvirio.garmerix.follow.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter(@Nullable List<String> data) {
        super(R.layout.follow_image_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageLoader.load(item,(ImageView) helper.getView(R.id.image));
    }
}
