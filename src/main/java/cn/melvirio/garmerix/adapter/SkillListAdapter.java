/*
 * Lists skill categories with an image, a title, a description and a course count. Tapping a
 * category opens SkillDetailsActivity for it by its id.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.SkillList;
import cn.melvirio.garmerix.ui.first.activity.SkillDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SkillListAdapter extends BaseQuickAdapter<SkillList, BaseViewHolder> {

    public SkillListAdapter(int layoutResId, @Nullable List<SkillList> data) {
        super(R.layout.item_skill_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SkillList item) {
        // Hides the top divider only at the first layout position, so the list does not start with
        // a line; every other row shows it.
        helper.setGone(R.id.line_top, helper.getLayoutPosition()==0);
        // 图片
        MyApplication.imageLoader.loadImage("" + item.imgs, (ImageView) helper.getView(R.id.iv_skill_cover));
        // 标题
        helper.setText(R.id.tv_skill_title, item.title);
        // 描述
        helper.setText(R.id.tv_skill_source, item.content);
        // 课程总数
        helper.setText(R.id.tv_skill_count, item.count + "个课程");

        // The count line renders item.count followed by "个课程", so a count of 8 shows "8个课程". This
        // listener passes only item.id to SkillDetailsActivity.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SkillDetailsActivity.class).putExtra("id", item.id));
            }
        });
    }
}
