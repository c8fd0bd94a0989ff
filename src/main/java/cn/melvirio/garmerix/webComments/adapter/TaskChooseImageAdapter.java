/*
 * Shows chosen images plus an add slot for picking more. An empty or null string marks the add
 * slot, which is drawn with a placeholder icon and has no delete button. Any other string is
 * loaded as an image and shows a delete button. Picks and deletions are reported through
 * onImageSelectItem and not applied here, so the caller must change the list and refresh the
 * adapter.
 */
package cn.melvirio.garmerix.webComments.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class TaskChooseImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Host callback. It must not be null, because both click paths call it without a check.
     */
    private onImageSelectItem imageSelectItem;

    public TaskChooseImageAdapter(@Nullable List<String> data, onImageSelectItem imageSelectItem) {
        super(R.layout.choose_task_image, data);
        this.imageSelectItem = imageSelectItem;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        if (TextUtils.isEmpty(item)) {
            ImageLoader.load(Integer.valueOf(R.mipmap.icon_task_photo), icon);
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            icon.setOnClickListener(v -> {
                imageSelectItem.imageSelectItem();
            });
        } else {
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            ImageLoader.load(item, icon);
            // The empty listener replaces any add-slot listener left on a recycled view, so
            // tapping a real image does nothing.
            icon.setOnClickListener(v -> {

            });

            helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                imageSelectItem.imageDeleteItem(helper.getAdapterPosition());
            });
        }
    }


    /**
     * imageDeleteItem receives the adapter position read at the moment of the tap.
     */
    public interface onImageSelectItem {
        void imageSelectItem();
        void imageDeleteItem(int item);
    }

}
