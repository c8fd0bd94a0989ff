/*
 * Binds each enrolled course to a row with its name and a completion label and progress bar, both
 * driven by the percentage. The row also gets a small picture and a marker shown only when the
 * course type is 1.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.MyCurriculumBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

public class JyMyCurriculumAdapter extends BaseQuickAdapter<MyCurriculumBean, BaseViewHolder> {

    public JyMyCurriculumAdapter(int layoutResId, @Nullable List<MyCurriculumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCurriculumBean item) {

        helper.setText(R.id.tv_item_curriculum_title, item.getInterestcoursenamae());
        // The same percentage feeds both the text and the bar: 40 shows "已学40%" and sets progress
        // 40, which reads as 40 percent only if the bar's maximum is 100.
        helper.setText(R.id.tv_item_curriculum_progress, "已学" + item.getPercentage() + "%");
        ProgressBar pb = helper.getView(R.id.progress_curriculum);
        pb.setProgress(item.getPercentage());
        ImageViewPlus iv = helper.getView(R.id.iv_logo);

        GlideApp.with(mContext).load(item.getSmallpic()).into(iv);

        // Any type other than 1 hides the tv_xfk_status marker; setting both branches keeps
        // recycled rows from showing it by mistake.
        if(item.getType()!=1){
            helper.getView(R.id.tv_xfk_status).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_xfk_status).setVisibility(View.VISIBLE);
        }

    }
}
