/*
 * Lists skill-course videos as a cover image and a title. Tapping a row starts
 * SkillCourseVideoDetailsActivity, and the video id, sent as the "id" extra, is the only data
 * passed on.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.SkillCourseVideoList;
import cn.melvirio.garmerix.ui.first.activity.SkillCourseVideoDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SkillCourseVideoListAdapter extends BaseQuickAdapter<SkillCourseVideoList,BaseViewHolder>{

    public SkillCourseVideoListAdapter(int layoutResId, @Nullable List<SkillCourseVideoList> data) {
        // layoutResId is not used; the layout is always item_skill_course_video_list.
        super(R.layout.item_skill_course_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SkillCourseVideoList item) {
        // 视频缩略图
        MyApplication.imageLoader.loadImage("" + item.getImageCover(), (ImageView) helper.getView(R.id.iv_image));
        // 视频标题
        helper.setText(R.id.tv_news_title, item.title);
        // 查看视频详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured as final so that each row's listener sends the id of the
                // item bound at that time.
                mContext.startActivity(new Intent(mContext, SkillCourseVideoDetailsActivity.class).putExtra("id", item.id));
            }
        });
    }
}
