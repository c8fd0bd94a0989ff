/*
 * Binds course rows with a title, a studying count suffixed with "人在学习", and a small cover loaded
 * through GlideApp. The caller-supplied layout must contain all three view ids used here.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.GfCourseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

public class JyStudyItemAdapter extends BaseQuickAdapter<GfCourseBean, BaseViewHolder> {
    public JyStudyItemAdapter(int layoutResId, @Nullable List<GfCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GfCourseBean item) {
        helper.setText(R.id.tv_item_practise_title, item.getCoursename());
        helper.setText(R.id.tv_item_practise_people_num, item.getStudypeople() + "人在学习");
        // The image load uses the adapter's mContext, which the base adapter supplies.
        GlideApp.with(mContext).load(item.getSmallcover()).into((ImageView) helper.getView(R.id.iv_item_practise_logo));
    }
}
