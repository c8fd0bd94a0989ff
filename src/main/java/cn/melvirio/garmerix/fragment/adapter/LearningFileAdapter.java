/*
 * Each String item fills the row's tv_name, and a tap is passed to the learningOnitemClick given
 * to the constructor.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Lists the category names of the learning files; a tap reports the row's position.
 */
public class LearningFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private learningOnitemClick onitemClick;

    public LearningFileAdapter(@Nullable List<String> data, learningOnitemClick onitemClick) {
        super(R.layout.learning_file_item, data);
        this.onitemClick = onitemClick;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // A listener is set on every bind, and getLayoutPosition is read at tap time, so a
        // recycled or moved row reports its current position; for example, the third row reports
        // 2. The callback is called without a null check.
        helper.itemView.setOnClickListener(v -> onitemClick.onItemClick(helper.getLayoutPosition()));
    }

    public interface learningOnitemClick {
        void onItemClick(int layoutPosition);
    }
}
