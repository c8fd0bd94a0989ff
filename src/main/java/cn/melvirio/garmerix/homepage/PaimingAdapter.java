/*
 * Fills each row of a ranking list from a BaseEntity. It loads the photo, then writes the name,
 * the user number with a label prefix, the canvass count, the town and the company. It registers
 * taps on two areas for the adapter's child-click callback. Finally it shows one of two
 * alternative areas depending on the vote flag.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.DensityUtils;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaimingAdapter extends BaseEntityAdapter {

    public PaimingAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        try {
            helper.getLayoutPosition();//这里使用getLayoutPosition()方法来获取当前Item的位置
        } catch (Exception e) {
        }

        ImageView imageView = helper.getView(R.id.iv_student_item);
        DensityUtils.dp2px(mContext, 10);
        loadImg(item.getField("photo"), imageView);
        helper.setText(R.id.tv_student_item_name, item.getField("name"));
        helper.setText(R.id.top1_find, "用户编号:" + item.getField("userNum"));// userNum
        helper.setText(R.id.tv_student_item_piao, item.getField("canvassNum"));// 拉票
        helper.setText(R.id.tv_student_item_info2, item.getField("town"));//街道
        helper.setText(R.id.tv_student_item_info3, item.getField("company"));//单位
        RelativeLayout stu_lay = helper.getView(R.id.find_lay);
        // Taps on find_lay and re1 are delivered through the adapter's child-click listener, not
        // handled here.
        helper.addOnClickListener(R.id.find_lay);
        helper.addOnClickListener(R.id.re1);
        RelativeLayout re1 = helper.getView(R.id.re1);
        RelativeLayout re2 = helper.getView(R.id.re2);
        // Only the exact string "false" shows re1 and hides re2. Any other value, such as "true",
        // shows re2 instead, so each bound row shows exactly one of the two.
        if (item.getField("voteFlag").equals("false")) {  // false  能点击为投票
            re1.setVisibility(View.VISIBLE);
            re2.setVisibility(View.GONE);

        } else {                                //已投票
            re1.setVisibility(View.GONE);
            re2.setVisibility(View.VISIBLE);
        }
    }

}
