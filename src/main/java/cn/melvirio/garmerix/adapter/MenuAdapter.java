/*
 * Shows menu entries as an icon with a name and reports a tap on a row to the shareOnItem
 * callback, passing that row's adapter position.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.MenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    private shareOnItem onItem;

    public MenuAdapter(@Nullable List<MenuItem> data,shareOnItem onItem) {
        super(R.layout.menu_item,data);
        this.onItem = onItem;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MenuItem item) {
        // Integer.valueOf turns icon into the value passed to the loader. If icon is text it must
        // be a decimal number, or NumberFormatException is thrown.
        ImageLoader.load(Integer.valueOf(item.icon), (ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.tv_icon_name,item.name);
        // The position is read when the tap happens rather than at bind time, so it follows items
        // that have moved; it is -1 if the row was removed.
        helper.getView(R.id.item_click).setOnClickListener(v -> onItem.shareItemClick(helper.getAdapterPosition()));
    }

    public interface shareOnItem{
        void shareItemClick(int pos);
    }
}
