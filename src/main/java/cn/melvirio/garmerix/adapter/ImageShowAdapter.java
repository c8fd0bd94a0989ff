/*
 * Loads each image URL into a rounded image with Glide. Tapping one opens the big-image viewer at
 * that position, with the full URL list passed as a string array list extra.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.ShowBigImageActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity activity;
    /**
     * Keeps the list given to the constructor, which is only written to the log here.
     */
    private List<String> images;
    private ImageShowAdapter adapter;

    public ImageShowAdapter(@Nullable List<String> data, Activity activity) {
        super(R.layout.production_image_item, data);
        this.activity = activity;
        this.images = data;
        adapter = this;
        Log.i(TAG, "ImageShowAdapter: " + data);
        Log.i(TAG, "ImageShowAdapter: " + images);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView ib = helper.getView(R.id.ib_chooseImage);
        // Glide is tied to the image view's own context, not to the stored Activity.
        Glide.with(ib.getContext()).load(item).into(ib);
        Log.i(TAG, "convert: " + images);
        helper.getView(R.id.ib_chooseImage).setOnClickListener(v -> {
            // The raw cast needs the adapter data to be an ArrayList, or a ClassCastException is
            // thrown when tapped. "page" is the tapped row's current adapter position.
            activity.startActivity(new Intent(activity, ShowBigImageActivity.class).putExtra("page", helper.getAdapterPosition())
                    .putStringArrayListExtra("images", (ArrayList) adapter.getData()));
        });
    }
}
