/*
 * BaseQuickAdapter that binds each MessageBean.VideoCommentListBean to a comment row. It puts the
 * content and nick into two text views and loads the avatar URL into an ImageViewPlus with Glide.
 */
package cn.melvirio.garmerix.second.video;

import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DialogCommentAdapter extends BaseQuickAdapter<MessageBean.VideoCommentListBean, BaseViewHolder> {

    /**
     * The int is the row layout resource passed to the base adapter. The list may be null.
     */
    public DialogCommentAdapter(int dialog_comment_item, @Nullable List<MessageBean.VideoCommentListBean> list) {
        super(dialog_comment_item, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.VideoCommentListBean item) {
        // Registering iv_logo as a child click view lets the adapter's child-click listener
        // receive avatar taps together with the row position.
        helper.addOnClickListener(R.id.iv_logo);

        //赋值
        helper.setText(R.id.tv_comment_desc, item.getContent());
        helper.setText(R.id.tv_comment_name, item.getConNick());
        //设置头像
        Glide.with(mContext).load(item.getUserpic()).into((ImageViewPlus) helper.getView(R.id.iv_logo));


    }

}
