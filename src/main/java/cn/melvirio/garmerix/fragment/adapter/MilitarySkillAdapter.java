/*
 * Binds a list of courses in one layout, accepting either of two item types through its type
 * parameter. Each item shows a title, content, lesson count and cover, and a tap opens
 * SkillActivity with the item's id as "typeId".
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.SkillActivity;
import cn.melvirio.garmerix.entity.PractiseEvent;
import cn.melvirio.garmerix.entity.TheoryEventSkill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class MilitarySkillAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Activity activity;

    public MilitarySkillAdapter(@Nullable List<T> data, Activity activity) {
        super(R.layout.military_skill_adapter, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {
        // The two checks are separate ifs, and an item of neither type leaves the row's views
        // unchanged.
        if (item instanceof TheoryEventSkill.DataBean) {
            TheoryEventSkill.DataBean bean = (TheoryEventSkill.DataBean) item;
            helper.setText(R.id.tv_title_name, bean.getTitle());
            helper.setText(R.id.tv_content, bean.getContent());
            // The course count is followed by the suffix 节课, so 12 shows as "12节课".
            helper.setText(R.id.tv_count_c, bean.getCourseCount() + "节课");
            ImageLoader.load(bean.getImgCoverUrl(), (ImageView) helper.getView(R.id.image_c));
            helper.getView(R.id.line).setOnClickListener(v -> {
                // The item is cast again here, inside the click handler, to read its id when the
                // tap happens.
                activity.startActivity(new Intent(activity, SkillActivity.class)
                        .putExtra("typeId", ((TheoryEventSkill.DataBean) item).getId()));
            });
        }
        if (item instanceof PractiseEvent.DataBean.RecommendsBean) {
            // This type exposes fields directly, but its cover still comes from a getter.
            PractiseEvent.DataBean.RecommendsBean bean = (PractiseEvent.DataBean.RecommendsBean) item;
            helper.setText(R.id.tv_title_name, bean.title);
            helper.setText(R.id.tv_content, bean.content);
            helper.setText(R.id.tv_count_c, bean.courseCount + "节课");
            ImageLoader.load(bean.getImgCoverUrl(), (ImageView) helper.getView(R.id.image_c));
            helper.getView(R.id.line).setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, SkillActivity.class)
                        .putExtra("typeId", ((PractiseEvent.DataBean.RecommendsBean) item).id));
            });
        }
    }
}
