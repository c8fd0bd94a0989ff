/*
 * Binds skill list entries into skill_layout rows showing the title, the participant count and the
 * cover image. Tapping a row's R.id.line view opens CourseDetailsActivity with the item's id as
 * the "id" extra.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.SkillEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class SkillAdapter extends BaseQuickAdapter<SkillEvent.DataBean, BaseViewHolder> {
    /**
     * The activity from which the detail screen is started when a row is tapped.
     */
    private Activity activity;
    public SkillAdapter(@Nullable List<SkillEvent.DataBean> data, Activity activity) {
        super(R.layout.skill_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkillEvent.DataBean item) {
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.tv_number, item.joinNo + "人已参与");
        ImageLoader.load(item.imgCoverUrl, (ImageView) helper.getView(R.id.image));
        // Each bind sets a new listener, which replaces the one left by the item this recycled row
        // showed before.
        helper.getView(R.id.line).setOnClickListener(view -> activity.startActivity(new Intent(activity, CourseDetailsActivity.class).putExtra("id", item.id)));
    }
}
