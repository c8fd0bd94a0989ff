/*
 * Binds a list of distance options into one text cell each, using the shared practice_item layout,
 * and reports a tapped option to a listener given at construction. A tap first recolors that
 * cell's text to a fixed highlight color, then passes the tapped item to the listener if there is
 * one.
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

public class PracticeDistanceItemAdapter extends BaseQuickAdapter<PracticeType.DataBean.DistancesBean, BaseViewHolder> {
    /**
     * Receives taps. It may be null, in which case a tap only recolors the text.
     */
    private PracticeDistanceItem distancesBean;

    public PracticeDistanceItemAdapter(@Nullable List<PracticeType.DataBean.DistancesBean> data, PracticeDistanceItem item) {
        super(R.layout.practice_item, data);
        this.distancesBean = item;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PracticeType.DataBean.DistancesBean item) {
        helper.setText(R.id.tv_item, item.getText());
        TextView tv = helper.getView(R.id.tv_item);
        helper.getView(R.id.tv_item).setOnClickListener(view -> {
            tv.setTextColor(Color.parseColor("#e42a1b"));
            if (distancesBean != null) {
                distancesBean.onPracticeItem(item);
            }
        });
    }

    public interface PracticeDistanceItem {
        void onPracticeItem(PracticeType.DataBean.DistancesBean item);
    }
}
