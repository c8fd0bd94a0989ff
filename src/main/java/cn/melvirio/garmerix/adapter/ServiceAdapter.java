/*
 * Shows a chat-style consultation history. Item type 0 uses the left bubble layout and type 1 the
 * right one, and each bubble is filled with the sender's avatar, the time and the text.
 */
package cn.melvirio.garmerix.adapter;

import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.ServiceWordList;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServiceAdapter extends BaseMultiItemQuickAdapter<ServiceWordList, BaseViewHolder> {

    public ServiceAdapter(List<ServiceWordList> data) {
        super(data);
        addItemType(0, R.layout.item_left_chat_list);
        addItemType(1, R.layout.item_right_chat_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceWordList item) {
        // 头像
        MyApplication.imageLoader.loadImage("" + item.senderIcon, (ImageView) helper.getView(R.id.iv_user_avatar), R.drawable.default_avatar);
        // 咨询时间
        helper.setText(R.id.tv_time, item.creatTime);
        // 咨询内容
        helper.setText(R.id.tv_content, item.content);
        // Only the last row gets 12dp of vertical padding on its time. In a list of 5 items that
        // is layout position 4; an empty or null list skips this step.
        if (mData!=null && mData.size()>0 && helper.getLayoutPosition()==mData.size()-1) {
            int px12 = AtyUtils.dip2px(mContext, 12);
            helper.getView(R.id.tv_time).setPadding(0, px12, 0, px12);
        }
    }
}
