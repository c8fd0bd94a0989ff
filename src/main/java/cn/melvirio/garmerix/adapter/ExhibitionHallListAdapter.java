/*
 * Binds exhibition halls to rows with three tap targets. The address text opens a ChooseMapDialog
 * with the hall's coordinates and address. The phone icon asks for confirmation before dialling
 * item.tel. The rest of the row opens NewsDetailsActivity with the hall id and type 9. The top
 * divider is hidden on the first row.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.activity.AfActivity;
import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.garmerix.widget.ConfirmHintDialogListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.ExhibitionHallList;
import cn.melvirio.garmerix.dialog.ChooseMapDialog;
import cn.melvirio.garmerix.ui.first.activity.NewsDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExhibitionHallListAdapter extends BaseQuickAdapter<ExhibitionHallList, BaseViewHolder> {

    public ExhibitionHallListAdapter(int layoutResId, @Nullable List<ExhibitionHallList> data) {
        super(R.layout.item_exhibition_hall_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionHallList item) {
        // Only position 0 hides the divider and every later row shows it, so dividers appear
        // between items.
        helper.setGone(R.id.line_top, helper.getLayoutPosition() == 0);
        MyApplication.imageLoader.loadImage("" + item.getImageCover(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_news_title, item.title);
        helper.setText(R.id.tv_news_time, "发布时间：" + AtyUtils.getFormatData(item.creatTime));
        helper.setText(R.id.tv_news_address, item.address);
        helper.getView(R.id.tv_news_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseMapDialog(mContext).showChooseMapDialog(item.latitude, item.longitude, item.address);
            }
        });
        helper.getView(R.id.iv_news_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the number, and dialling happens only when the confirm button
                // is pressed.
                new DefaultHintDialog(mContext).showHintDialog2("取消", "拨打", "联系电话", item.tel, new ConfirmHintDialogListener() {
                    @Override
                    public void clickConfirmButton() {
                        // The cast needs the adapter's context to be an AfActivity; any other
                        // context type throws ClassCastException on confirm.
                        AtyUtils.callPhone((AfActivity) mContext, item.tel);
                    }
                });
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 9 is sent with the id; JoinArmyNewsListAdapter opens the same activity with
                // type 5.
                mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class)
                        .putExtra("id", item.id).putExtra("type", 9));
            }
        });
    }
}
