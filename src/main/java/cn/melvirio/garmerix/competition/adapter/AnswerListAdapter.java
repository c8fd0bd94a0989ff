/*
 * Shows the options of one single-choice question as checkboxes and stores the selected option key
 * in a shared QResult, where an empty answer means none is chosen. Checked state is never kept in
 * the views: each bind recomputes it from the QResult. After each click the previously selected
 * row is rebound so that it unchecks.
 */
package cn.melvirio.garmerix.competition.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.event.QResult;
import cn.melvirio.garmerix.competition.event.Qlist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnswerListAdapter extends BaseQuickAdapter<Qlist.OptionsBean, BaseViewHolder> {

    private AnswerListAdapter adapter;
    /**
     * Adapter position of the row last shown or clicked as selected; -1 means none yet, so there
     * is nothing to refresh.
     */
    private int lastPosition = -1;
    private QResult qResult;


    public AnswerListAdapter(@Nullable List<Qlist.OptionsBean> data, QResult qResult) {
        super(R.layout.answer_list_adapter, data);
        this.qResult = qResult;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Qlist.OptionsBean item) {
        CheckBox cb = helper.getView(R.id.cb_answer);
        // A row is checked only when its key equals the stored answer. For example, with answer
        // "B", row "B" is checked and row "A" is not.
        String answer = qResult.getAnswer();
        if (!TextUtils.isEmpty(answer)) {
            if (answer.equals(item.getKey())) {
                cb.setChecked(true);
                lastPosition = helper.getAdapterPosition();
            } else {
                cb.setChecked(false);
            }
        } else {
            cb.setChecked(false);
        }

        // A tap on the row itself does not toggle the checkbox, so the new answer is chosen from
        // the state before the tap and then the box is flipped by hand. If "A" is selected and "B"
        // is tapped, the answer becomes "B" and the old "A" row is rebound, which unchecks it.
        helper.getView(R.id.line_item).setOnClickListener(v -> {
            if (cb.isChecked()) {
                qResult.setAnswer("");
            } else {
                qResult.setAnswer(item.getKey());
            }
            cb.setChecked(!cb.isChecked());
            // refresh the previously selected option so only one stays checked
            if (lastPosition != -1)
                notifyItemChanged(lastPosition);
            lastPosition = helper.getAdapterPosition();
        });
        // A direct checkbox tap has already toggled the box, so its new state decides whether the
        // answer is set to this key or cleared.
        cb.setOnClickListener(v -> {
            if (cb.isChecked()) {
                qResult.setAnswer(item.getKey());
            } else {
                qResult.setAnswer("");
            }

            if (lastPosition != -1)
                notifyItemChanged(lastPosition);
            lastPosition = helper.getAdapterPosition();
        });
        cb.setText(item.getKey());
        helper.setText(R.id.tv_content, item.getValue());

    }
}
