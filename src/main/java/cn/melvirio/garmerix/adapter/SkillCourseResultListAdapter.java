/*
 * Lists finished training results with a cover image, the text, the trainee's avatar and name, and
 * the completion time. Tapping a row opens SkillCourseResultDetailsActivity with the result id
 * under the "id" extra.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.SkillCourseResultList;
import cn.melvirio.garmerix.ui.first.activity.SkillCourseResultDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SkillCourseResultListAdapter extends BaseQuickAdapter<SkillCourseResultList, BaseViewHolder> {

    public SkillCourseResultListAdapter(int layoutResId, @Nullable List<SkillCourseResultList> data) {
        // The layoutResId argument is ignored in favour of item_skill_course_result_list.
        super(R.layout.item_skill_course_result_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SkillCourseResultList item) {
        // 缩略图
        MyApplication.imageLoader.loadImage("" + item.getImageCover(), (ImageView) helper.getView(R.id.iv_image));
        // 标题
        helper.setText(R.id.tv_news_title, item.content);
        //用户
        if (item.xxgfUser != null) {
            // When xxgfUser is null, the avatar and name views are left untouched.
            MyApplication.imageLoader.loadImage("" + item.xxgfUser.icon, (ImageView) helper.getView(R.id.iv_news_avatar), R.drawable.default_avatar);
            helper.setText(R.id.tv_news_name, item.xxgfUser.account);
        }
        // 时间
        helper.setText(R.id.tv_news_time, AtyUtils.getFormatData(item.creatTime) + "完成训练");
        // The time text above is AtyUtils.getFormatData of creatTime followed by "完成训练". The
        // listener is set again on every bind, so a recycled row opens the id of the item it now
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SkillCourseResultDetailsActivity.class).putExtra("id", item.id));
            }
        });
    }
}
