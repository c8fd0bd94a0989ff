/*
 * Binds one task record, a BaseEntity of string fields, to a list row. The taskStatus field picks
 * which one of four date views is shown, and the other fields fill the name, date, price and info
 * text views. Taps on tv_more are registered with the adapter, so the hosting screen's item-child
 * click listener receives them.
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

public class FanyongInfoAdapter3 extends BaseEntityAdapter {


    public FanyongInfoAdapter3(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        helper.addOnClickListener(R.id.tv_more);

        TextView tv_date1=(TextView)helper.getView(R.id.tv_date1);
        TextView tv_date2=(TextView)helper.getView(R.id.tv_date2);
        TextView tv_date3=(TextView)helper.getView(R.id.tv_date3);
        TextView tv_date4=(TextView)helper.getView(R.id.tv_date4);

        // All four views are set on every bind because a reused row view keeps the visibility set
        // for an earlier item. Status "0" shows tv_date3, "1" shows tv_date1 and "3" shows
        // tv_date2. Any other value, such as "2", shows tv_date4.
        if(item.getField("taskStatus").equals("0"))
        {
            tv_date3.setVisibility(View.VISIBLE);
            tv_date2.setVisibility(View.GONE);
            tv_date1.setVisibility(View.GONE);
            tv_date4.setVisibility(View.GONE);
        }else if(item.getField("taskStatus").equals("1"))
        {
            tv_date1.setVisibility(View.VISIBLE);
            tv_date2.setVisibility(View.GONE);
            tv_date3.setVisibility(View.GONE);
            tv_date4.setVisibility(View.GONE);

        }else  if(item.getField("taskStatus").equals("3"))
        {
            tv_date2.setVisibility(View.VISIBLE);
            tv_date1.setVisibility(View.GONE);
            tv_date3.setVisibility(View.GONE);
            tv_date4.setVisibility(View.GONE);
        }else {
            tv_date4.setVisibility(View.VISIBLE);
            tv_date1.setVisibility(View.GONE);
            tv_date3.setVisibility(View.GONE);
            tv_date2.setVisibility(View.GONE);
        }

        // Example: startTime "08:00" and finishTime "17:00" give tv_info the text "08:00-17:00".
        // tv_name gets the creation-time label before createTime, and tv_price gets the
        // instruction-number label before instructionNo.
        helper
                .setText(R.id.tv_name,"创建时间："+item.getField("createTime"))
                .setText(R.id.tv_date,item.getField("title"))
                .setText(R.id.tv_price,"指令编号："+item.getField("instructionNo"))
                .setText(R.id.tv_info,item.getField("startTime")+"-"+item.getField("finishTime"));


    }
}
