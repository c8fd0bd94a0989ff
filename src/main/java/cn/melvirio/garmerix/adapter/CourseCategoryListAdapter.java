/*
 * Binds course categories to rows with a cover image and a name. Tapping a row opens
 * CategoryCourseListActivity, passing that category's id and name as extras, and the row layout is
 * fixed to item_course_category_list.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.CourseCategoryList;
import cn.melvirio.garmerix.ui.first.activity.CategoryCourseListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseCategoryListAdapter extends BaseQuickAdapter<CourseCategoryList, BaseViewHolder> {

    public CourseCategoryListAdapter(int layoutResId, @Nullable List<CourseCategoryList> data) {
        super(R.layout.item_course_category_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCategoryList item) {
        // The empty-string prefix turns the image field into a String, so a null img reaches the
        // loader as the text "null".
        MyApplication.imageLoader.loadImage("" + item.img, (ImageView) helper.getView(R.id.iv_category_cover));
        helper.setText(R.id.tv_category_name, item.name);
        // Reassigned on each bind so the recycled row opens the category it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CategoryCourseListActivity.class)
                        .putExtra("id", item.id)
                        .putExtra("name", item.name));
            }
        });
    }
}
