/*
 * Shows one page per question of an answer sheet, each page holding a nested option list built by
 * AnswerListAdapter, with a header that shows the question type, the question text and a
 * "position/total" counter. Each page is tied to the QResult at the same index in the shared datas
 * list, and the option adapter writes the chosen key into that QResult. The last page also shows a
 * submit button, which calls back into the hosting activity.
 */
package cn.melvirio.garmerix.competition.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.event.QResult;
import cn.melvirio.garmerix.competition.event.Qlist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnswerItemAdapter extends BaseQuickAdapter<Qlist, BaseViewHolder> {

    private Activity activity;
    private int totalCount;
    private List<QResult> datas;
    /**
     * The activity passed to the constructor is cast to this interface, so it must implement
     * SubmitAnswer or construction throws ClassCastException.
     */
    private  SubmitAnswer answer;

    public AnswerItemAdapter(@Nullable List<Qlist> data, Activity activity, int totalCount, List<QResult> datas) {
        super(R.layout.answer_item_adapter, data);
        this.activity = activity;
        this.totalCount = totalCount;
        this.datas=datas;
        this.answer = (SubmitAnswer) activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Qlist item) {
        RecyclerView rlAnswer = helper.getView(R.id.rl_answer);
        rlAnswer.setLayoutManager(new LinearLayoutManager(activity));
        // datas is read by the same index as the question list, so it must hold at least one
        // QResult per question; setPosition records which question the result belongs to.
        QResult qResult = datas.get(helper.getAdapterPosition());
        qResult.setPosition(helper.getAdapterPosition());
        // Each bind creates a new option adapter and a new header around the same QResult, so a
        // recycled page shows the answer already stored rather than the previous page's state.
        AnswerListAdapter adapter = new AnswerListAdapter(item.getOptions(), qResult);
        View inflate1 = activity.getLayoutInflater().inflate(R.layout.answer_item_header, null);
        TextView tv_answer_type = inflate1.findViewById(R.id.tv_answer_type);
        TextView tv_parsing = inflate1.findViewById(R.id.tv_parsing);
        TextView tv_answer_count = inflate1.findViewById(R.id.tv_answer_count);
        TextView tv_answer_quantity = inflate1.findViewById(R.id.tv_answer_quantity);
        tv_answer_type.setText(item.getTypeName());
        tv_parsing.setText(item.getQuestion());
        // The counter is 1-based: for adapter position 2 of 10 questions it reads "3" and "/10".
        tv_answer_count.setText("" + (helper.getAdapterPosition() + 1));
        tv_answer_quantity.setText("/" + totalCount);

        adapter.addHeaderView(inflate1);
        rlAnswer.setAdapter(adapter);

        // Only the item at the last position shows the submit button; every other bind hides it,
        // because recycled views may still have it visible.
        if (helper.getAdapterPosition()==getData().size()-1){
            helper.getView(R.id.tv_submit).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_submit).setOnClickListener(v -> answer.onSubmitAnswer());
        }else {
            helper.getView(R.id.tv_submit).setVisibility(View.GONE);
        }
    }
    public List<QResult> getDatas() {
        return datas;
    }

    public interface SubmitAnswer {
        void onSubmitAnswer();
    }
}
