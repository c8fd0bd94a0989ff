/*
 * Binds entries to rows with a logo, title, status text from getStatus, content and formatted
 * creation time. Tapping a row opens DefenseEduDetailsActivity with the entry's id.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.DefenseEduList;
import cn.melvirio.garmerix.ui.first.activity.DefenseEduDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DefenseEduListAdapter extends BaseQuickAdapter<DefenseEduList, BaseViewHolder> {

    public DefenseEduListAdapter(int layoutResId, @Nullable List<DefenseEduList> data) {
        super(R.layout.item_defense_edu_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefenseEduList item) {
        MyApplication.imageLoader.loadImage("" + item.logo, (ImageView) helper.getView(R.id.iv_defense_avatar), R.drawable.default_avatar);
        helper.setText(R.id.tv_defense_name, item.title);
        helper.setText(R.id.tv_defense_status, item.getStatus());
        helper.setText(R.id.tv_defense_content, item.content);
        // creatTime goes through AtyUtils.getFormatData, the same formatting the other list
        // adapters apply to their time fields.
        helper.setText(R.id.tv_defense_time, AtyUtils.getFormatData(item.creatTime));
        // A new listener on each bind keeps the click tied to the item currently shown in the
        // recycled row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, DefenseEduDetailsActivity.class).putExtra("id", item.id));
            }
        });
    }
}
