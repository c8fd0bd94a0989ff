/*
 * Binds each BaseEntity into a list row labelled with an instruction number, showing the creation
 * time, the title, and the start and finish times joined by a hyphen in tv_info. Taps on tv_more
 * go to the adapter's child-click listener.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FanyongInfoAdapter extends BaseEntityAdapter {

    public FanyongInfoAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        helper.addOnClickListener(R.id.tv_more);
        helper.setText(R.id.tv_name, "创建时间：" + item.getField("createTime"))
                .setText(R.id.tv_date, item.getField("title"))
                .setText(R.id.tv_price, "指令编号：" + item.getField("instructionNo"))
                .setText(R.id.tv_info, item.getField("startTime") + "-" + item.getField("finishTime"));

    }
}
