/*
 * Shows a list of strings as radio buttons, with at most one row drawn checked. That row is the
 * one at chooseIndex, and it is checked only when choosed is true. Clicks are only reported as
 * positions; the checked state changes through setChoosed.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import cn.melvirio.garmerix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SinnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private onItemClick onItemClick;
    private int chooseIndex;
    /**
     * Starts false, so no row is drawn checked until setChoosed is called with true.
     */
    private boolean choosed;

    public SinnerAdapter(@Nullable List<String> data) {
        super(R.layout.sinner_item_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        RadioButton rb = helper.getView(R.id.radio);
        // Resets every recycled button first, so only the row at chooseIndex can end up checked.
        rb.setChecked(false);
        if (chooseIndex == helper.getAdapterPosition()) {
            rb.setChecked(choosed);
        }
        rb.setText(item);
        helper.getView(R.id.radio).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onClick(helper.getAdapterPosition());
            }
        });
    }

    public void setOnLisenterClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Stores the selection and rebinds just the row at chooseIndex.
     */
    public void setChoosed(int chooseIndex, boolean choosed) {
        this.chooseIndex = chooseIndex;
        this.choosed = choosed;
        notifyItemChanged(chooseIndex);
    }

    public interface onItemClick {
        void onClick(int position);
    }
}
