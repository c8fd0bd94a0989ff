/*
 * Shows a grid of numbered result cells, one per answered question, with each cell checked or
 * unchecked from the question's isCorrect value. Tapping a cell opens StudyDatumActivity in result
 * mode at that question's index.
 */
package cn.melvirio.garmerix.competition.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.StudyDatumActivity;
import cn.melvirio.garmerix.competition.event.AnswerResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnswerResultAdapter extends BaseQuickAdapter<AnswerResult.DataBean.QuestionListBean, BaseViewHolder> {

    private Activity activity;

    public AnswerResultAdapter(@Nullable List<AnswerResult.DataBean.QuestionListBean> data, Activity activity) {
        super(R.layout.answer_result_adapter, data);
        this.activity=activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnswerResult.DataBean.QuestionListBean item) {
        CheckBox cb = helper.getView(R.id.cb_result);
        // Checked when isCorrect is 0, unchecked for any other value.
        if (item.getIsCorrect()==0){
            cb.setChecked(true);
        }else {
            cb.setChecked(false);
        }
        // Labels are 1-based, so the item at adapter position 0 shows "1".
        cb.setText(""+(helper.getAdapterPosition()+1));
        cb.setOnClickListener(v -> {
            // undo the toggle caused by the click, the state only shows the result
            cb.setChecked(!cb.isChecked());
            // The extras carry the 0-based adapter position as "index" and set "isResult" to true.
            activity.startActivity(new Intent(activity, StudyDatumActivity.class)
                    .putExtra("index", helper.getAdapterPosition())
                    .putExtra("isResult", true)
            );
        });
    }
}
