/*
 * Shows system messages with a reformatted date, title, description and an unread marker. Tapping
 * a row marks it read in memory and redraws only that row so the marker disappears. It then opens
 * WebViewActivity with the message id.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.MySystemMessageList;
import cn.melvirio.garmerix.ui.WebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MySystemMessageAdapter extends BaseQuickAdapter<MySystemMessageList, BaseViewHolder> {

    public MySystemMessageAdapter(int layoutResId, @Nullable List<MySystemMessageList> data) {
        super(R.layout.item_mysystem_message_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MySystemMessageList item) {
        helper.setText(R.id.tv_system_message_date, getFormatData(item.creatTime));
        helper.setText(R.id.tv_news_title, item.title);
        helper.setText(R.id.tv_news_content, item.description);
        // Any isRead value other than 1 counts as unread and keeps the marker visible.
        helper.setGone(R.id.iv_weidu_img, item.isRead != 1);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isRead = 1;
                notifyItemChanged(helper.getLayoutPosition());
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("id", item.id));
            }
        });
    }

    /**
     * Parses a timestamp in the pattern yyyy-MM-dd HH:mm:ss and rewrites it as yyyy年MM月dd日,
     * dropping the time of day. A null or unparsable input is caught and yields an empty string,
     * which leaves the date label blank.
     */
    private String getFormatData(String creatTime) {
        String dateString = "";
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat myFormatter1 = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date endDate = myFormatter.parse(creatTime.toString());
            dateString = myFormatter1.format(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }
}
