/*
 * Binds question-bank entries to rows, each showing the question, its answer and its parsing text
 * above a nested vertical list of options. The options arrive as a JSON string that Gson parses
 * into a list, which feeds a TkuDetailAdapter together with the entry's answer.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.LearningTu;
import cn.melvirio.garmerix.entity.options;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LearningTuAdapter extends BaseQuickAdapter<LearningTu.DataBean, BaseViewHolder> {
    private Activity activity;
    private TkuDetailAdapter detailAdapter;

    public LearningTuAdapter(@Nullable List<LearningTu.DataBean> data,Activity activity) {
        super(R.layout.ti_ku_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LearningTu.DataBean item) {

        RecyclerView recy_detail = helper.getView(R.id.recy_detail);
       // A new layout manager is set on every bind, so each nested list has one before its adapter
       // is attached below.
       recy_detail.setLayoutManager(new LinearLayoutManager(activity));
        helper.setText(R.id.tv_time,item.getQuestion());
        helper.setText(R.id.tv_right_answer,item.getAnswer());
        helper.setText(R.id.tv_praise,item.getParsing());
        String options = item.getOptions();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds options objects rather than plain maps.
        Type listType = new TypeToken<List<options>>() {}.getType();
        List<options> op = new Gson().fromJson(options, listType);
        // The field is replaced on every bind, so it refers only to the adapter of the most
        // recently bound row.
        detailAdapter = new TkuDetailAdapter(op, activity,item.getAnswer(),"");
        recy_detail.setAdapter(detailAdapter);
    }

}
