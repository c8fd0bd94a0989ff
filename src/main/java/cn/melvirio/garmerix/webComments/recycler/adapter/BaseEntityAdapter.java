/*
 * Base for single-layout RecyclerView adapters whose rows are BaseEntity items. A subclass passes
 * one layout id and implements convert, and can use loadImg to fill an ImageView from an address
 * through Glide.
 */
package cn.melvirio.garmerix.webComments.recycler.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A single-layout adapter over converted entities; subclasses bind each row in convert.
 */
public abstract class BaseEntityAdapter extends BaseQuickAdapter<BaseEntity, BaseViewHolder> {

    public BaseEntityAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    protected void loadImg(String url, ImageView imageView) {
        // Glide.with on the view's context ties the load to that context's lifecycle.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    protected void loadImg(String url, ImageView imageView, int placeholder) {
        // The same drawable stands in while the image loads and again if the load fails.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
