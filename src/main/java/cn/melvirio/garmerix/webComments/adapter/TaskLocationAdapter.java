/*
 * Shows task targets as check boxes whose checked state mirrors each item's choose flag. The
 * selection therefore lives in the data list and survives view recycling.
 */
package cn.melvirio.garmerix.webComments.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.entity.TaskTargetEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskLocationAdapter extends BaseQuickAdapter<TaskTargetEvent.DataBean, BaseViewHolder> {

    private TaskLocationAdapter adapter;

    public TaskLocationAdapter(@Nullable List<TaskTargetEvent.DataBean> data) {
        super(R.layout.task_location_adapter, data);
        adapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskTargetEvent.DataBean item) {
        helper.setText(R.id.rb_name, item.getName());
        CheckBox rb = helper.getView(R.id.rb_name);
        rb.setChecked(item.isChoose());
        // When the click listener runs, the CheckBox has already toggled itself, so isChecked
        // returns the new state. That state is copied into the item and the row is rebound,
        // keeping view and data in step.
        rb.setOnClickListener(v -> {
            Log.i(TAG, "convert: " + rb.isChecked());
            item.setChoose(rb.isChecked());
            adapter.notifyItemChanged(helper.getAdapterPosition());
        });
    }
}
