/*
 * Shows a list of image URLs, loading each one into the single image view of its row.
 */
package cn.melvirio.garmerix.fragment.adapter;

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
        super(R.layout.image_layout_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageLoader.load(item, (ImageView) helper.getView(R.id.image));
    }
}
