/*
 * Shows each SkillCourseList item's title in an item_user_skill_course_list2 row. Tapping a row
 * opens SkillCourseDetailsActivity and passes the item's id under the "id" extra.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.SkillCourseList;
import cn.melvirio.garmerix.ui.first.activity.SkillCourseDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserSkillCourseListAdapter2 extends BaseQuickAdapter<SkillCourseList, BaseViewHolder> {

    public UserSkillCourseListAdapter2(int layoutResId, @Nullable List<SkillCourseList> data) {
        // The layoutResId argument is not used, so every row inflates
        // item_user_skill_course_list2.
        super(R.layout.item_user_skill_course_list2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillCourseList item) {
        helper.setText(R.id.tv_course_title, item.title);

        // The listener is replaced on every bind because recycled rows get rebound to other items,
        // and the captured item decides which id is sent.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SkillCourseDetailsActivity.class).
                        putExtra("id", item.id));
            }
        });
    }
}
