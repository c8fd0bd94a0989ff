/*
 * Binds each credit record to a row showing its name, creation time and the credited points.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.MyCreditsList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCreditsAdapter extends BaseQuickAdapter<MyCreditsList, BaseViewHolder> {

	public MyCreditsAdapter(int layoutResId, @Nullable List<MyCreditsList> data) {
		super(R.layout.item_my_credits_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, MyCreditsList item) {
		helper.setText(R.id.tv_xuefen_title, item.showName);
		helper.setText(R.id.tv_xuefen_time, item.creatTime);
		// The amount is always shown with a leading plus sign, so a fractionNo of 5 appears as +5.
		helper.setText(R.id.tv_xuefen_number, "+" + item.fractionNo);
		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

	}
}
