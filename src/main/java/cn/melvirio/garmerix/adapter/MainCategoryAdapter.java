/*
 * Shows category names as rounded labels and highlights the one whose position equals the stored
 * index. The highlighted label gets the theme background and white text; every other label gets
 * the plain background and dark gray text.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainCategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Selected position; it starts at 0, so the first label is highlighted until setIndex is
     * called.
     */
    private int index;

    public MainCategoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_main_category, data);

    }

    public void setIndex(int index) {
        this.index = index;
        // Rebinds every row so both the old and the new selection repaint. For example, moving
        // from 0 to 2 changes two labels.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        TextView tv_category_name = helper.getView(R.id.tv_category_name);
        tv_category_name.setText(item);
        tv_category_name.setBackgroundResource(position == index ? R.drawable.shape_solid_theme_50dp : R.drawable.shape_solid_bg_50dp);
        tv_category_name.setTextColor(ContextCompat.getColor(mContext, position == index ? R.color.colorWhite : R.color.colorTextDarkerGray));
    }
}
