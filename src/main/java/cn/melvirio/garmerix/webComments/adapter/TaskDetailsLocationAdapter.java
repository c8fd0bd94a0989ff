/*
 * Lists named task targets, each with a delete button. The button removes its row from the
 * adapter's own data right away, without calling back to the host.
 */
package cn.melvirio.garmerix.webComments.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.entity.TaskTargetEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskDetailsLocationAdapter extends BaseQuickAdapter<TaskTargetEvent.DataBean, BaseViewHolder> {

    private TaskDetailsLocationAdapter adapter;

    public TaskDetailsLocationAdapter(@Nullable List<TaskTargetEvent.DataBean> data) {
        super(R.layout.detail_adapter_item, data);
        adapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskTargetEvent.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            // NO_POSITION means the row is already being removed or is not laid out. Skipping it
            // keeps a second tap during the removal animation from deleting another row.
            if (position != RecyclerView.NO_POSITION) {
                adapter.remove(position);
            }
        });
    }
}
