/*
 * Binds courses to rows in whichever layout the caller passes. Each row shows the cover, title,
 * learner count and a 0–5 star rating, and a top divider that is hidden on the first row. Tapping
 * a row opens CourseDetailsActivity for the course id.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.CourseList;
import cn.melvirio.garmerix.ui.first.activity.CourseDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseList, BaseViewHolder> {

    public CourseListAdapter(int layoutResId, @Nullable List<CourseList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseList item) {
        MyApplication.imageLoader.loadImage("" + item.getImageCover(), (ImageView) helper.getView(R.id.iv_course_cover));
        helper.setText(R.id.tv_course_title, item.title);
        // The divider and the count and star views sit in try blocks, so with a layout that lacks
        // them the exception is only printed and the rest of the row still binds.
        try {
            helper.setGone(R.id.line_top, helper.getLayoutPosition() == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            helper.setText(R.id.tv_course_count, item.studentNo + "人学习");
            int star = item.starNo;
            // Star k shows when starNo is at least k. For starNo 3, stars 1 to 3 are visible and 4
            // and 5 are set invisible while keeping their space. Values above 5 show all five
            // stars, and 0 or less shows none.
            helper.setVisible(R.id.iv_star1, star > 0);
            helper.setVisible(R.id.iv_star2, star > 1);
            helper.setVisible(R.id.iv_star3, star > 2);
            helper.setVisible(R.id.iv_star4, star > 3);
            helper.setVisible(R.id.iv_star5, star > 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", item.id));
            }
        });
    }
}
