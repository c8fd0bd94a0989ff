/*
 * Renders task rows with title, time range, progress counts and status, and sends a tap to one of
 * three screens. Rows with a completion percentage show it together with finished and unfinished
 * counts. A status name, when present, takes over the percentage view and hides the time line. A
 * row with no status opens TaskBeSendActivity when isRank is set. Every other row opens
 * UpdateProofActivity if it has a report id, and TaskDetailsActivity if not.
 */
package cn.melvirio.garmerix.webComments.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.TaskBeSendActivity;
import cn.melvirio.garmerix.webComments.TaskDetailsActivity;
import cn.melvirio.garmerix.webComments.UpdateProofActivity;
import cn.melvirio.garmerix.webComments.entity.WebTaskEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;

import java.util.List;

public class WebTaskAdapter extends BaseQuickAdapter<WebTaskEvent.DataBean, BaseViewHolder> {

    private Activity activity;
    /**
     * isRank and grade are fixed for the adapter's lifetime. grade is only passed on as an int
     * extra to the next screen.
     */
    private boolean isRank;
    private int grade;

    public WebTaskAdapter(@Nullable List<WebTaskEvent.DataBean> List, Activity activity, boolean isRank, int grade) {
        super(R.layout.web_task_adapter, List);
        this.activity = activity;
        this.isRank = isRank;
        this.grade = grade;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WebTaskEvent.DataBean item) {
        helper.setText(R.id.tv_title, item.taskName());
        Log.i(TAG, "convert:----> " + item.getCompletePercent());
        // Visibility is set in both branches because views are recycled. Without that, a row with
        // no percentage would keep the previous row's counts.
        if (!TextUtils.isEmpty(item.getCompletePercent())) {
            helper.getView(R.id.tv_percentage).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_percentage, "完成度：" + item.getCompletePercent());

            helper.getView(R.id.tv_finished).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_unfinished).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_finished, item.getCompleteCount() + "已完成");
            helper.setText(R.id.tv_unfinished, item.getUncompleteCount() + "未完成");
        } else {
            helper.getView(R.id.tv_percentage).setVisibility(View.GONE);
            helper.getView(R.id.tv_finished).setVisibility(View.GONE);
            helper.getView(R.id.tv_unfinished).setVisibility(View.GONE);
        }
        // The percentage view also serves as the status label. When a status exists, its text
        // replaces the percentage, and the view is shown even if no percentage was set.
        TextView tage = helper.getView(R.id.tv_percentage);// 任务未开始，未完成，待确认，已完成，以及任务状态判断
        // Example: an empty status shows the time line. A status such as a non-empty name hides
        // the time line and shows that name in its color.
        if (TextUtils.isEmpty(item.getStatusName())) {
            helper.getView(R.id.line_time).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line_time).setVisibility(View.GONE);
            if (tage.getVisibility() == View.GONE) {
                tage.setVisibility(View.VISIBLE);
            }
            tage.setText(item.getStatusName());
            // getStatusColor must return a string Color.parseColor accepts, such as "#RRGGBB". Any
            // other value makes it throw IllegalArgumentException.
            tage.setTextColor(Color.parseColor(item.getStatusColor()));
        }

        // Begin and end times use the same pattern and are joined by a hyphen.
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getBeginTime(), "yyyy.MM.dd HH:mm") + "-" + Timeformat.formattingTime(item.getEndTime(), "yyyy.MM.dd HH:mm"));
        helper.getView(R.id.item_line).setOnClickListener(v -> {
            String statusName = item.getStatusName();
            Log.i(TAG, "convert: ---------》" + (!TextUtils.isEmpty(statusName) || !isRank));
            // Example: an empty statusName with isRank true opens TaskBeSendActivity. An empty
            // statusName with isRank false, or any non-empty status, falls through to the
            // report-id check.
            if (TextUtils.isEmpty(statusName) && isRank) {
                // type is sent as a string built by concatenation, while grade is sent as an int.
                activity.startActivity(new Intent(activity, TaskBeSendActivity.class)
                        .putExtra("flowId", item.getFlowId())
                        .putExtra("taskId", item.getTaskId())
                        .putExtra("id", item.getId())
                        .putExtra("grade", grade)
                        .putExtra("type", item.getType() + "")
                );
            } else {
                // A report id sends the tap to UpdateProofActivity with only that id. Without one,
                // TaskDetailsActivity receives the same five extras that TaskBeSendActivity would.
                if (TextUtils.isEmpty(item.getReportId())) {
                    activity.startActivity(new Intent(activity, TaskDetailsActivity.class)
                            .putExtra("flowId", item.getFlowId())
                            .putExtra("id", item.getId())
                            .putExtra("taskId", item.getTaskId())
                            .putExtra("grade", grade)
                            .putExtra("type", item.getType() + ""));
                } else {
                    activity.startActivity(new Intent(activity, UpdateProofActivity.class)
                            .putExtra("reportId", item.getReportId()));
                }
            }
        });
    }
}
