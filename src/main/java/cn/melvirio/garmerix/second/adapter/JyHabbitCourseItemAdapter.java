/*
 * Binds each course bean to a tile with its name, a count of people studying it, and a small
 * picture loaded through GlideApp.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.HabbitCourseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

public class JyHabbitCourseItemAdapter extends BaseQuickAdapter<HabbitCourseBean, BaseViewHolder> {

    public JyHabbitCourseItemAdapter(int layoutResId, @Nullable List<HabbitCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HabbitCourseBean item) {

        helper.setText(R.id.tv_item_practise_title,  item.getInterestcoursenamae());
        // The count comes before "人在学习" (people studying), so 25 shows "25人在学习".
        helper.setText(R.id.tv_item_practise_people_num, item.getStudypeople()+"人在学习");
        ImageView imageView=  helper.getView(R.id.iv_item_practise_logo);

        // The image loads asynchronously into a recycled view, and each bind requests this item's
        // picture.
        GlideApp.with(mContext).load(item.getSmallpic()).into(imageView);

    }
}
