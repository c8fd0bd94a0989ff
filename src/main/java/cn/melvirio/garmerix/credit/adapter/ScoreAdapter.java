/*
 * Lists score entries with type name, time and points shown as "+N分".
 */
package cn.melvirio.garmerix.credit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.evnet.ScoreListEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<ScoreListEvent.DataBean, BaseViewHolder> {
    public ScoreAdapter(@Nullable List<ScoreListEvent.DataBean> data) {
        super(R.layout.score_layout_adapter,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScoreListEvent.DataBean item) {
        // The first row hides its line view with INVISIBLE rather than GONE, so the view still
        // takes up its space. Every other row sets it visible again, which matters because a
        // recycled view may have been row 0 before.
        if (helper.getAdapterPosition()==0){
            helper.getView(R.id.line).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_info,item.getTypeName());
        helper.setText(R.id.tv_time,item.getTime());
        // The score is joined to the text as it is, so a score of 5 shows "+5分".
        helper.setText(R.id.tv_score,"+"+item.getScore()+"分");
    }
}
