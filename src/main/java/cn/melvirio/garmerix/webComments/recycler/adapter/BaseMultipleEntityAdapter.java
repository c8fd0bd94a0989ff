/*
 * Base for RecyclerView adapters that show several row layouts, chosen by each BaseEntity's
 * getItemType. A subclass registers a layout per type and binds rows in convert, with the same
 * Glide helpers as the single-layout base.
 */
package cn.melvirio.garmerix.webComments.recycler.adapter;

import android.widget.ImageView;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * An adapter over converted entities that picks each row's layout by the entity's item type
 * (registered by subclasses with addItemType).
 */
public abstract class BaseMultipleEntityAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public BaseMultipleEntityAdapter(List<BaseEntity> data) {
        // Hands the list to the library adapter as it is; each entity's item type then picks its
        // layout.
        super(data);
    }

    protected void loadImg(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    protected void loadImg(String url, ImageView imageView, int placeholder) {
        // The placeholder id also serves as the error image.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
