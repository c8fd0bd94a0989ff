/*
 * Shows album thumbnails. Tapping one opens the full-size viewer at that adapter position, with
 * the adapter's whole data list passed as a parcelable array list extra.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.ShowBigImageActivity;
import cn.melvirio.garmerix.entity.PracticeDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageAlbumAdapter extends BaseQuickAdapter<PracticeDetails.DataBean.ImgsBean.ListBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Holds this instance, and the click handler reads the current data through it.
     */
    private ImageAlbumAdapter adapter;
    public ImageAlbumAdapter(@Nullable List<PracticeDetails.DataBean.ImgsBean.ListBean> data  , Activity activity) {
        super(R.layout.image_layout_item, data);
        this.activity = activity;
        this.adapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PracticeDetails.DataBean.ImgsBean.ListBean item) {
        ImageLoader.load(item.getIcon(), (ImageView) helper.getView(R.id.image));

        // The raw cast needs the backing list to be an ArrayList, or a ClassCastException is
        // thrown at tap time. The page is read at tap time, so it matches the tapped row's place
        // in that list.
        helper.getView(R.id.image).setOnClickListener(view -> activity.startActivity(new Intent(activity, ShowBigImageActivity.class).putExtra("page", helper.getAdapterPosition()).
                putParcelableArrayListExtra("ImgsBean", (ArrayList) adapter.getData())));
    }
}
