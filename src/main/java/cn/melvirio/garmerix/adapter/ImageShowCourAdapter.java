/*
 * Shows each image URL in a rounded image through Glide, using its own item layout. Tapping an
 * image opens the big-image viewer at that row, with every URL passed as a string array list.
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

public class ImageShowCourAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity activity;
    /**
     * Holds the constructor's list and is only used in log output here.
     */
    private List<String> images;
    private ImageShowCourAdapter adapter;

    public ImageShowCourAdapter(@Nullable List<String> data, Activity activity) {
        super(R.layout.production_image_c_item, data);
        this.activity = activity;
        this.images = data;
        adapter = this;
        Log.i(TAG, "ImageShowAdapter: " + data);
        Log.i(TAG, "ImageShowAdapter: " + images);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView ib = helper.getView(R.id.ib_chooseImage);
        // Glide is started from the view's context, so the load follows that view's owner.
        Glide.with(ib.getContext()).load(item).into(ib);
        Log.i(TAG, "convert: " + images);
        helper.getView(R.id.ib_chooseImage).setOnClickListener(v -> {
            // The adapter data is cast to a raw ArrayList, so it must be one or the tap throws
            // ClassCastException. The page extra comes from the adapter position at tap time.
            activity.startActivity(new Intent(activity, ShowBigImageActivity.class).putExtra("page", helper.getAdapterPosition())
                    .putStringArrayListExtra("images", (ArrayList) adapter.getData()));
        });
    }
}
