/*
 * Shows each practice type by its name in a practice_item text cell and passes a tapped type to
 * the PracticeTypeItem given to the constructor, which may be null. A tap first sets the cell's
 * text to a fixed highlight color, then calls the listener when one is present.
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

public class PracticeItemAdapter extends BaseQuickAdapter<PracticeType.DataBean.TypeBean, BaseViewHolder> {
    private PracticeTypeItem typeItem;

    public PracticeItemAdapter(@Nullable List<PracticeType.DataBean.TypeBean> data, PracticeTypeItem typeItem) {
        super(R.layout.practice_item, data);
        this.typeItem = typeItem;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PracticeType.DataBean.TypeBean item) {
        helper.setText(R.id.tv_item, item.getName());
        TextView tv = helper.getView(R.id.tv_item);
        // This listener is set again on every bind and replaces a recycled view's earlier one, so
        // a tap reports the item of this bind.
        helper.getView(R.id.tv_item).setOnClickListener(view -> {
            tv.setTextColor(Color.parseColor("#e42a1b"));
            if (typeItem != null) {
                typeItem.onPracticeType(item);
            }
        });
    }

    public interface PracticeTypeItem {
        void onPracticeType(PracticeType.DataBean.TypeBean item);
    }
}
