/*
 * Binds each course comment to a row with the commenter's nickname, the comment text, its creation
 * time, a star rating from its star count, and an avatar loaded through GlideApp.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RatingBar;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.CourseEvaBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

public class CourseEvaAdapter extends BaseQuickAdapter<CourseEvaBean.CommentListBean, BaseViewHolder> {
    public CourseEvaAdapter(int layoutResId, @Nullable List<CourseEvaBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseEvaBean.CommentListBean item) {
        helper.setText(R.id.tv_nick_name, item.getUsernick());
        helper.setText(R.id.tv_content, item.getComments());
        // The creation time is shown exactly as the bean holds it, with no formatting here.
        helper.setText(R.id.tv_release_time, item.getCreatetime());
        RatingBar ratingBar= helper.getView(R.id.rating);
        // The star count is used unchanged as the rating value, so a count of 4 sets a rating of
        // 4.
        ratingBar.setRating(item.getStarcount());
        ImageViewPlus img = helper.getView(R.id.iv_logo);
        GlideApp.with(mContext).load(item.getUserpic()).into(img);
    }
}
