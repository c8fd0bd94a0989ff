/*
 * Lists the study categories of a competition, each with its name and question count. Tapping a
 * category opens StudyDatumActivity with that category.
 */
package cn.melvirio.garmerix.competition.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.StudyDatumActivity;
import cn.melvirio.garmerix.competition.event.StudyListEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DatumListAdapter extends BaseQuickAdapter<StudyListEvent.DataBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Id given to the constructor; every item's click passes it to the next screen as "id".
     */
    private String id;

    public DatumListAdapter(@Nullable List<StudyListEvent.DataBean> data, Activity activity, String id) {
        super(R.layout.datun_list_adapter, data);
        this.activity = activity;
        this.id = id;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudyListEvent.DataBean item) {
        helper.setText(R.id.tv_title, item.getCategoryName());
        // The count is placed between fixed prefix and suffix characters in the label.
        helper.setText(R.id.tv_categoryQuestionCount, "共" + item.getCategoryQuestionCount() + "题");

        // The extras carry the category, the id and the category's question count as "count".
        helper.getView(R.id.datum_item).setOnClickListener(v -> activity.startActivity(new Intent(activity, StudyDatumActivity.class)
                .putExtra("category", item.getCategory())
                .putExtra("id", id)
                .putExtra("count", item.getCategoryQuestionCount())
        ));
    }
}
