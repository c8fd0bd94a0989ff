/*
 * Shows a list of image URLs, each loaded with Glide into a rounded image view. Tapping any image
 * opens ShowBigImageActivity with the tapped position under "page" and the adapter's full URL list
 * under "images".
 */
package cn.melvirio.garmerix.webComments.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.ShowBigImageActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageTaskShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity activity;
    /**
     * Self-reference set in the constructor so the click lambda can read the adapter's current
     * data list.
     */
    private ImageTaskShowAdapter adapter;

    public ImageTaskShowAdapter(@Nullable List<String> data, Activity activity) {
        super(R.layout.image_task_adapter, data);
        this.activity = activity;
        adapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        RoundedImageView ib = helper.getView(R.id.image);
        Glide.with(ib.getContext())
                .load(item)
                .into(ib);
        helper.getView(R.id.image).setOnClickListener(v -> {
            // The position is read when the tap happens, not at bind time, so it reflects any
            // earlier inserts or removals. putStringArrayListExtra takes an ArrayList, which is
            // why getData() is cast.
            activity.startActivity(new Intent(activity, ShowBigImageActivity.class).putExtra("page", helper.getAdapterPosition())
                    .putStringArrayListExtra("images", (ArrayList<String>) adapter.getData()));
        });
    }

}
