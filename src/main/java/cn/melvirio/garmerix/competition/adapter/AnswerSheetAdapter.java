/*
 * Shows the answer-sheet overview as numbered cells, checked for each QResult whose answer is
 * non-empty. Tapping a cell posts an "indexPosition" MessageEvnt carrying that cell's index on the
 * default EventBus, then starts StartAnswerActivity and finishes the current activity.
 */
package cn.melvirio.garmerix.competition.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.StartAnswerActivity;
import cn.melvirio.garmerix.competition.event.QResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerSheetAdapter extends BaseQuickAdapter<QResult, BaseViewHolder> {

    private Activity activity;

    public AnswerSheetAdapter(@Nullable List<QResult> data, Activity activity) {
        super(R.layout.answer_sheet_adapter, data);
        this.activity=activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, QResult item) {
        CheckBox cb = helper.getView(R.id.sheet);
        // An empty or null answer counts as unanswered, which matches the empty string
        // AnswerListAdapter stores when an option is deselected.
        if (TextUtils.isEmpty(item.getAnswer())){
            cb.setChecked(false);
        }else {
            cb.setChecked(true);
        }
        cb.setText(""+(helper.getAdapterPosition()+1));
        cb.setOnClickListener(v -> {
            // undo the toggle caused by the click, the state shows whether it was answered
            cb.setChecked(!cb.isChecked());
            // The event is posted before the new activity starts and before this one finishes;
            // index is the 0-based adapter position, while the label shown is position plus one.
            MessageEvnt evnt = new MessageEvnt("indexPosition");
            evnt.index=helper.getAdapterPosition();
            EventBus.getDefault().post(evnt);
            activity.startActivity(new Intent(activity, StartAnswerActivity.class));
            activity.finish();
        });
    }

}
