/*
 * Binds each BaseEntity into a task row: one of four status labels chosen by taskStatus, the
 * creation time, title and instruction number, the start-finish range, the completion rate as a
 * percentage, and the completed and received counts. Taps on re_more go to the adapter's
 * child-click listener.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FanyongInfoAdapter2 extends BaseEntityAdapter {

    public FanyongInfoAdapter2(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        helper.addOnClickListener(R.id.re_more);
        TextView tv_date1 = helper.getView(R.id.tv_date1);
        TextView tv_date2 = helper.getView(R.id.tv_date2);
        TextView tv_date3 = helper.getView(R.id.tv_date3);
        TextView tv_date4 = helper.getView(R.id.tv_date4);

        // Exactly one label shows: 0 gives tv_date3, 1 gives tv_date1, 3 gives tv_date2, and any
        // other value, including 2, gives tv_date4. Each branch also hides the other three because
        // recycled holders keep the visibility set for the previous row.
        if (item.getField("taskStatus").equals("0")) {
            tv_date3.setVisibility(View.VISIBLE);
            tv_date2.setVisibility(View.GONE);
            tv_date1.setVisibility(View.GONE);
            tv_date4.setVisibility(View.GONE);
        } else if (item.getField("taskStatus").equals("1")) {
            tv_date1.setVisibility(View.VISIBLE);
            tv_date2.setVisibility(View.GONE);
            tv_date3.setVisibility(View.GONE);
            tv_date4.setVisibility(View.GONE);
        } else if (item.getField("taskStatus").equals("3")) {
            tv_date2.setVisibility(View.VISIBLE);
            tv_date1.setVisibility(View.GONE);
            tv_date3.setVisibility(View.GONE);
            tv_date4.setVisibility(View.GONE);
        } else {
            tv_date4.setVisibility(View.VISIBLE);
            tv_date1.setVisibility(View.GONE);
            tv_date3.setVisibility(View.GONE);
            tv_date2.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_name, "创建时间：" + item.getField("createTime"))
                .setText(R.id.tv_date, item.getField("title"))
                .setText(R.id.tv_price, "指令编号：" + item.getField("instructionNo"))
                .setText(R.id.tv_price2, item.getField("startTime") + "-" + item.getField("finishTime"))
                .setText(R.id.tv_info2, "完成率：" + item.getField("completeRate") + "%" )
                .setText(R.id.tv_info, item.getField("completeCount") + "已完成  " + item.getField("reserviceNum") + "已接收" );

    }
}
