/*
 * Binds donation amounts as checkboxes, with lastIndex naming the one row bound checked. A tap
 * reports the item, its position and the previously chosen position to FitOnItemClick, then
 * records the new position. The earlier row keeps its check until it is rebound.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.DonationEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FitAdapter extends BaseQuickAdapter<DonationEvent.DataBean.DonationAmountsBean, BaseViewHolder> {
    private FitOnItemClick itemClick;

    public FitAdapter(@Nullable List<DonationEvent.DataBean.DonationAmountsBean> data, FitOnItemClick itemClick) {
        super(R.layout.fit_adapter, data);
        this.itemClick = itemClick;
    }

    /**
     * -1 means nothing is chosen yet, since it matches no position.
     */
    private int lastIndex = -1;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DonationEvent.DataBean.DonationAmountsBean item) {
        CheckBox box = helper.getView(R.id.cb_box);
        if (lastIndex == helper.getAdapterPosition()) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        box.setText(item.getText());
        box.setOnClickListener(view -> {
            // The callback runs before lastIndex is updated, so lastPosition is the earlier
            // choice. Example: taps on row 2 and then row 5 report position 5 with lastPosition 2.
            itemClick.onItemClick(item, helper.getAdapterPosition(), lastIndex);
            // The click has already toggled the box, so this restores checked when the chosen row
            // is tapped again.
            box.setChecked(true);
            lastIndex = helper.getAdapterPosition();

        });
    }


    public interface FitOnItemClick {
        void onItemClick(DonationEvent.DataBean.DonationAmountsBean text, int position, int lastPosition);
    }
}
