/*
 * Binds one category row: the categoryLable field becomes the title, the num field goes into a
 * question-count label, and item_means is registered so taps reach the adapter's child-click
 * listener.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MeansAdapter extends BaseEntityAdapter {

    public MeansAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_num = holder.getView(R.id.tv_num);


        tv_title.setText(entity.getField("categoryLable"));
       // The count sits between 共 and 题, so a num of 12 shows 共12题.
       tv_num.setText("共"+entity.getField("num")+"题");

        holder.addOnClickListener(R.id.item_means);
    }
}
