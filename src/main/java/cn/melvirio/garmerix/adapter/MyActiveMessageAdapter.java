/*
 * Turns each MyActiveMessageList item into a row showing the sender's avatar, account name,
 * message content and creation time. Tapping the row opens MyActiveMessageXiangQingActivity for
 * that message. The row layout is always item_myactive_message_list, whatever layoutResId the
 * caller passes.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.MyActiveMessageList;
import cn.melvirio.garmerix.ui.fifth.activity.MyActiveMessageXiangQingActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyActiveMessageAdapter extends BaseQuickAdapter<MyActiveMessageList, BaseViewHolder> {

    public MyActiveMessageAdapter(int layoutResId, @Nullable List<MyActiveMessageList> data) {
        super(R.layout.item_myactive_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyActiveMessageList item) {

        // Appending "" turns a null icon into the text "null", so the loader always gets a string;
        // default_avatar is the placeholder image.
        MyApplication.imageLoader.loadImage(item.xxgfUser.icon + "", (ImageView) helper.getView(R.id
                .iv_head_img), R.drawable.default_avatar);
        helper.setText(R.id.tv_name, item.xxgfUser.account);
        helper.setText(R.id.tv_intro, item.content);
        helper.setText(R.id.tv_time, item.creatTime);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the message id, its dependType and the sender's user
                // id, under the keys id, dependType and dependUserId.
                mContext.startActivity(new Intent(mContext, MyActiveMessageXiangQingActivity.class).putExtra
                        ("id", item.id).putExtra("dependType", item.dependType).putExtra("dependUserId",
                        item.xxgfUser.id));
            }
        });
    }
}
