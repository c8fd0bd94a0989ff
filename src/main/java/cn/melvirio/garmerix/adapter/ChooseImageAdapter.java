/*
 * Shows a grid of picked images in which an empty string stands for an add tile. The add tile
 * shows a fixed picture, hides its close button and calls chooseImage when tapped. Every other
 * item loads as an image with a visible close button, which calls removeImage with the item and
 * its adapter position.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import cn.melvirio.garmerix.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChooseImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChooseImageAdapter(@Nullable List<String> data, ChooseImageFace face) {
        super(R.layout.item_image, data);
        this.face = face;
    }

    private ChooseImageFace face;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView ib = helper.getView(R.id.ib_chooseImage);
        ImageButton ibClose = helper.getView(R.id.image_close);
        if ("".equals(item)) {
            Glide.with(ib.getContext()).load(R.mipmap.datianjia).into(ib);
            // INVISIBLE is used rather than GONE, so the add tile keeps the same layout as the
            // image tiles.
            ibClose.setVisibility(View.INVISIBLE);
            ib.setOnClickListener(view -> face.chooseImage());
        } else {
            Glide.with(ib.getContext()).load(item).into(ib);
            if(ibClose.getVisibility()==View.INVISIBLE)
                ibClose.setVisibility(View.VISIBLE);
        }
        // This listener is set on every row, but on the add tile the button is invisible and so
        // receives no taps.
        ibClose.setOnClickListener(view -> face.removeImage(item, helper.getAdapterPosition()));
    }

    public interface ChooseImageFace {
        void chooseImage();

        void removeImage(String item, int position);
    }
}
