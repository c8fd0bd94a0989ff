/*
 * Binds rows of the theory_adapter layout to items of two different bean types, picked at runtime
 * with instanceof. For each matching item, convert loads the cover image and sets the title. When
 * the course count is nonzero, it also shows the count and makes line_a open SkillActivity with
 * the item id and the adapter's type string.
 */
package cn.melvirio.garmerix.fragment.studty;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.SkillActivity;
import cn.melvirio.garmerix.entity.PractiseEvent;
import cn.melvirio.garmerix.fragment.studty.entity.RedTableEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

/**
 * T is unchecked, so items of any other type leave the recycled row's views exactly as they were.
 */
public class StudyMilitaryTheoryAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Activity activity;

    /**
     * Sent unchanged as the theory extra on every SkillActivity launch from either branch.
     */
    private String type;

    /**
     * The layout is fixed here, so both bean types share one row design.
     */
    public StudyMilitaryTheoryAdapter(@Nullable List<T> data, Activity activity, String type) {
        super(R.layout.theory_adapter, data);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {

        if (item instanceof PractiseEvent.DataBean.RecommendsBean) {
            PractiseEvent.DataBean.RecommendsBean data = (PractiseEvent.DataBean.RecommendsBean) item;
            ImageLoader.load(data.getImgCoverUrl(), (ImageView) helper.getView(R.id.image));
            helper.setText(R.id.tv_title, data.title);
            if (data.courseCount != 0) {
                helper.getView(R.id.tv_ke).setVisibility(View.VISIBLE);
                // For a course count of 12 the label reads 12节课.
                helper.setText(R.id.tv_ke, data.courseCount + "节课");
                // The listener is set only when the count is nonzero; otherwise any listener from
                // an earlier item on a recycled row is cleared.
                helper.getView(R.id.line_a).setOnClickListener(v -> {
                    // The lambda captures data, so a click opens the item that was bound when this
                    // listener was set.
                    activity.startActivity(new Intent(activity, SkillActivity.class)
                            .putExtra("typeId",data.id)
                            .putExtra("theory",type));
                    Log.i(TAG, "convert: typeId" + data.id);
                });
            } else {
                helper.getView(R.id.line_a).setOnClickListener(null);
            }
        }
        // Checked separately rather than with else; this branch reads through getters but sets the
        // same views and extras as the branch above.
        if (item instanceof RedTableEvent.DataBean) {
            RedTableEvent.DataBean dataBean = (RedTableEvent.DataBean) item;
            ImageLoader.load(dataBean.getCoverUrl(), (ImageView) helper.getView(R.id.image));
            helper.setText(R.id.tv_title, dataBean.getTitle());
            if (dataBean.getCourseCount() != 0) {
                helper.getView(R.id.tv_ke).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_ke, dataBean.getCourseCount() + "节课");
                helper.getView(R.id.line_a).setOnClickListener(v -> {
                    activity.startActivity(new Intent(activity, SkillActivity.class)
                            .putExtra("typeId", dataBean.getId())
                            .putExtra("theory", type));
                    Log.i(TAG, "convert: typeId" + dataBean.getId());
                });
            } else {
                helper.getView(R.id.line_a).setOnClickListener(null);
            }
        }

    }
}
