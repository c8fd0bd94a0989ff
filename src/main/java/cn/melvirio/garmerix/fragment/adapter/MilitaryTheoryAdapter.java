/*
 * Binds theory courses to a cover, title and lesson count. A tap opens SkillActivity with the
 * course id and the type string given to the constructor.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.SkillActivity;
import cn.melvirio.garmerix.fragment.event.TheoryEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class MilitaryTheoryAdapter extends BaseQuickAdapter<TheoryEvent.DataBean, BaseViewHolder> {
    private Activity activity;
    private String type;

    public MilitaryTheoryAdapter(@Nullable List<TheoryEvent.DataBean> data, Activity activity, String type) {
        super(R.layout.theory_adapter, data);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TheoryEvent.DataBean item) {
        ImageLoader.load(item.getImgCoverUrl(), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.tv_title, item.getTitle());
        // A count of 0 hides the lesson label; any other count shows it with the suffix 节课, for
        // example "8节课".
        if (item.getCourseCount() != 0) {
            helper.getView(R.id.tv_ke).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_ke, item.getCourseCount() + "节课");
        } else {
            helper.getView(R.id.tv_ke).setVisibility(View.GONE);
        }
        View lineA = helper.getView(R.id.line_a);
        // The "theory" extra carries the same type string for every row of this adapter.
        lineA.setOnClickListener(v -> activity.startActivity(new Intent(activity, SkillActivity.class)
                .putExtra("typeId", item.getId()).putExtra("theory", type)));
    }
}
