/*
 * Shows category labels as rounded tabs. The row whose position equals index gets the
 * theme-stroked background and theme text colour, and every other row gets the plain background
 * and dark grey text.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.CollectCategoryList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectCategoryListAdapter extends BaseQuickAdapter<CollectCategoryList, BaseViewHolder> {

    /**
     * Position of the highlighted row; it starts at 0, so the first category is highlighted until
     * setIndex is called.
     */
    private int index;

    public CollectCategoryListAdapter(int layoutResId, @Nullable List<CollectCategoryList> data) {
        super(R.layout.item_collect_category_list, data);
    }

    public void setIndex(int index) {
        this.index = index;
        // Rebinds every row so that both the previously selected tab and the new one restyle.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectCategoryList item) {
        int position = helper.getLayoutPosition();
        TextView tv_category_name = (TextView) helper.getView(R.id.tv_category_name);
        tv_category_name.setText(item.label);
        tv_category_name.setBackgroundResource(position == index ? R.drawable.shape_solid_white_50dp_stroke_theme : R.drawable.shape_solid_bg_50dp);
        tv_category_name.setTextColor(ContextCompat.getColor(mContext, position == index ? R.color.colorTheme : R.color.colorTextDarkerGray));
    }
}
