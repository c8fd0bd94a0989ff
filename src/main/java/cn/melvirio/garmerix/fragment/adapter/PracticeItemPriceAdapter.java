/*
 * Lists price options as text cells in the practice_item layout. Tapping one paints its text in a
 * fixed highlight color and hands the PriceBean to the PracticePriceType callback, which may be
 * null. The bind-and-tap flow matches the other practice adapters and differs only in the item
 * type and callback.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.PracticeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PracticeItemPriceAdapter extends BaseQuickAdapter<PracticeType.DataBean.PriceBean, BaseViewHolder> {
    private PracticePriceType priceType;

    public PracticeItemPriceAdapter(@Nullable List<PracticeType.DataBean.PriceBean> data, PracticePriceType priceType) {
        super(R.layout.practice_item, data);
        this.priceType = priceType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PracticeType.DataBean.PriceBean item) {
        helper.setText(R.id.tv_item, item.getText());
        TextView tv = helper.getView(R.id.tv_item);
        helper.getView(R.id.tv_item).setOnClickListener(view -> {
            tv.setTextColor(Color.parseColor("#e42a1b"));
            if (priceType != null) {
                priceType.onPriceType(item);
            }
        });
    }

    /**
     * Called for a tapped price option after its text has been recolored, from the click listener.
     */
    public interface PracticePriceType {
        void onPriceType(PracticeType.DataBean.PriceBean item);
    }
}
