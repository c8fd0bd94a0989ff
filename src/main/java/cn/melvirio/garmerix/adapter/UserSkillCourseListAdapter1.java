/*
 * Shows course groups as expandable sections. Each title toggles its item's isShow flag, and the
 * inner RecyclerView of courses, backed by UserSkillCourseListAdapter2, is visible only while that
 * flag is set. The flag lives on the data item, so the expanded state survives view recycling.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.UserSkillCourseList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserSkillCourseListAdapter1 extends BaseQuickAdapter<UserSkillCourseList, BaseViewHolder> {
    public UserSkillCourseListAdapter1(int layoutResId, @Nullable List<UserSkillCourseList> data) {
        super(R.layout.item_user_skill_course_list1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserSkillCourseList item) {
        TextView tv_course_title = helper.getView(R.id.tv_course_title);
        tv_course_title.setText(item.title);
        // The right-hand arrow points up when the section is expanded and down when it is
        // collapsed.
        tv_course_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isShow ? R.drawable.up : R.drawable.down, 0);
        tv_course_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isShow = !item.isShow;
                // Rebinding every row applies the new arrow and visibility, and this row's own
                // bind reads the flag just flipped.
                notifyDataSetChanged();
            }
        });

        RecyclerView rv_course = helper.getView(R.id.rv_course);
        rv_course.setLayoutManager(new LinearLayoutManager(mContext));
        rv_course.setVisibility(item.isShow ? View.VISIBLE : View.GONE);
        // A new inner adapter over item.courses is created on each bind.
        UserSkillCourseListAdapter2 mAdapter = new UserSkillCourseListAdapter2(0, item.courses);
        rv_course.setAdapter(mAdapter);

    }
}
