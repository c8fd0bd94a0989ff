/*
 * Shows the images chosen for upload in a grid, where an empty string is the add tile. Tapping the
 * add tile opens the gallery for up to MAX minus size further images, and the result goes to the
 * hosting activity. A real image tile shows a close button that reports its position through
 * DelImagePath. The screen owns both the list and size, and it must keep size equal to the number
 * of real images.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import cn.melvirio.garmerix.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Grid of the images to upload (at most 8). An empty string is the "add" tile, which opens the
 * gallery for the rest; an image tile's close button hands its position to DelImagePath. size is
 * the number of real images, kept by the screen.
 */
public class UploadImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The upper limit on images, counting those already in the grid.
     */
    private static final int MAX = 8;
    private DelImagePath delImagePath;
    /**
     * Starts at 0 until setSize is called, so the gallery offers all 8 slots until the screen
     * reports its count.
     */
    private int size;

    public UploadImageAdapter(@Nullable List<String> data, DelImagePath delImagePath) {
        super(R.layout.item_image, data);
        this.delImagePath = delImagePath;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView ib = helper.getView(R.id.ib_chooseImage);
        ImageButton ibClose = helper.getView(R.id.image_close);
        // The empty string marks the add tile, so a real path must never be empty.
        if ("".equals(item)) {
            Glide.with(ib.getContext()).load(R.mipmap.datianjia).into(ib);
            ibClose.setVisibility(View.INVISIBLE);
            // The cell's context is cast to Activity, so the list must be inflated from an
            // activity; with 5 images the gallery allows 8 - 5 = 3 more, and the pick comes back
            // with CHOOSE_REQUEST.
            ib.setOnClickListener(view -> PictureSelector.create((Activity) ib.getContext())
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(MAX - size)
                    .forResult(PictureConfig.CHOOSE_REQUEST));
        } else {
            Glide.with(ib.getContext()).load(item).into(ib);
            ibClose.setVisibility(View.VISIBLE);
            // A recycled holder may have been the add tile, so its click listener is removed to
            // stop an image tile from opening the gallery.
            ib.setOnClickListener(null);
            // The position is read at tap time rather than bind time, so it stays right after
            // earlier rows have been removed.
            ibClose.setOnClickListener(view -> delImagePath.onImagePath(helper.getAdapterPosition()));
        }
    }

    public interface DelImagePath {
        void onImagePath(int index);
    }
}
