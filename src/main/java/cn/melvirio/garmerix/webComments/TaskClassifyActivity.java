/*
 * Shows a fixed two-entry menu of task categories. Tapping an entry opens WebTaskListActivity with
 * a "taskType" extra matching that entry. The screen has no presenter and makes no requests of its
 * own.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.view.WebTaskType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class TaskClassifyActivity extends com.garmeRix.baselibrary.base.BaseActivity {

    private RecyclerView rlTask;
    private TaskClassifyAdapter adapter;
    /**
     * The order matters: position 0 maps to webNotificationTask and position 1 to webOtherTask in
     * the adapter's click handler.
     */
    private List<String> datas = new ArrayList<>();

    @Override
    protected void initView(FrameLayout viewContent) {
        rlTask = viewContent.findViewById(R.id.rl_task);
        rlTask.setLayoutManager(new LinearLayoutManager(this));
        datas.add("通知类任务");
        datas.add("其他类任务");
        adapter = new TaskClassifyAdapter(datas);
        rlTask.setAdapter(adapter);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.task_classify_layout;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * An inner, non-static class, so its click handler can call the activity's startActivity.
     */
    public class TaskClassifyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        TaskClassifyAdapter(@Nullable List<String> data) {
            super(R.layout.classify_adapter, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_type_name, item);
            helper.getView(R.id.tv_type_name).setOnClickListener(view -> {
                // The position is read when the click happens, not when the row is bound. Any
                // position other than 0 or 1 does nothing.
                switch (helper.getAdapterPosition()) {
                    case 0:
                        startActivity(new Intent(TaskClassifyActivity.this, WebTaskListActivity.class).putExtra("taskType", WebTaskType.webNotificationTask));
                        break;
                    case 1:
                        startActivity(new Intent(TaskClassifyActivity.this, WebTaskListActivity.class).putExtra("taskType", WebTaskType.webOtherTask));
                        break;
                }
            });
        }
    }


}
