/*
 * Binds each message bean to a comment row with its content, its nickname and an avatar loaded
 * with Glide directly rather than through GlideApp.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.MessageGFBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DialogGfCommentAdapter extends BaseQuickAdapter<MessageGFBean, BaseViewHolder> {
    public DialogGfCommentAdapter(int layoutResId, @Nullable List<MessageGFBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageGFBean item) {
        // The avatar is registered as a child click, so a tap on it reaches the adapter's
        // item-child-click listener rather than its item-click listener.
        helper.addOnClickListener(R.id.iv_logo);
        helper.setText(R.id.tv_comment_desc,item.getContent());
        helper.setText(R.id.tv_comment_name,item.getNick());
        ImageViewPlus ivLogo = helper.getView(R.id.iv_logo);
        Glide.with(mContext).load(item.getAvatar()).into(ivLogo);
    }
}
