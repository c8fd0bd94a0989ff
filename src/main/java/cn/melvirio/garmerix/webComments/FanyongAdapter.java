/*
 * Binds each BaseEntity into a list row showing the creation time, the title, the number stored
 * under instructionNo with a public-opinion label, and createTime again in tv_info.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FanyongAdapter extends BaseEntityAdapter {

    public FanyongAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Taps on tv_more go to the adapter's child-click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_more);
        helper.setText(R.id.tv_name, "创建时间：" + item.getField("createTime"))
                .setText(R.id.tv_date, item.getField("title"))
                .setText(R.id.tv_price, "舆情编号：" + item.getField("instructionNo"))
                .setText(R.id.tv_info, item.getField("createTime"));

    }
}
