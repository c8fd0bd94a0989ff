/*
 * Renders a feed of talks. Each talk shows its author, time, like count and like state, its text,
 * and an inner list of replies built with ReplyListAdapter. Reply, reply-to-reply and like taps
 * are not handled here; they go to the OnTalkReplyListener set through setOnTalkReplyListener, and
 * until one is set those taps do nothing. Each bind builds a new inner adapter on the talk's own
 * replyList, so changes to that list show on the next bind.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.ReplyList;
import cn.melvirio.garmerix.bean.TalkList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TalkListAdapter extends BaseQuickAdapter<TalkList, BaseViewHolder> {

    /**
     * Optional; every use of it is null-checked.
     */
    private OnTalkReplyListener onTalkReplyListener;

    public TalkListAdapter(int layoutResId, @Nullable List<TalkList> data) {
        super(R.layout.item_talk_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TalkList item) {
        // 用户信息
        if (item.xxgfUser != null) {
            // 头像
            MyApplication.imageLoader.loadImage("" + item.xxgfUser.icon, (ImageView) helper.getView(R.id.iv_user_avatar), R.drawable.default_avatar);
            // 用户名称
            helper.setText(R.id.tv_user_name, item.xxgfUser.account);
        }

        // 发布时间
        helper.setText(R.id.tv_add_time, item.creatTime);
        // 别人发表的动态才能进行回复
        helper.setVisible(R.id.tv_reply, !TextUtils.equals(item.xxgfUser == null ? "" : item.xxgfUser.id, API.getUserId()));
        // 回复
        helper.getView(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTalkReplyListener != null) {
                    onTalkReplyListener.addTalkReply(item);
                }
            }
        });
        // 点赞
        TextView tv_praise = helper.getView(R.id.tv_praise);
        // The count text is loveCount followed by "赞". The icon is the selected one only when
        // hasLove is "1".
        tv_praise.setText(item.loveCount + "赞");
        tv_praise.setCompoundDrawablesWithIntrinsicBounds(TextUtils.equals(item.hasLove, "1")
                ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal, 0, 0, 0);
        tv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTalkReplyListener != null) {
                    // The boolean is the state after the tap: true when the talk is not yet liked,
                    // false when it already is.
                    onTalkReplyListener.addTalkPraise(item, !TextUtils.equals(item.hasLove, "1"));
                }
            }
        });

        // 动态内容
        helper.setText(R.id.tv_content, item.content);

        // 回复列表
        RecyclerView rv_reply = helper.getView(R.id.rv_reply);
        rv_reply.setLayoutManager(new LinearLayoutManager(mContext));
        // Replacing null with an empty list gives the inner adapter a list to hold and lets the
        // child click index into it.
        if (item.replyList == null) {
            item.replyList = new ArrayList<>();
        }
        ReplyListAdapter mAdapter = new ReplyListAdapter(0, item.replyList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_reply:
                        if (onTalkReplyListener != null) {
                            // position indexes the inner adapter's data, which is this talk's
                            // replyList.
                            onTalkReplyListener.addReplyReply(item, item.replyList.get(position));
                        }
                        break;
                }
            }
        });

        rv_reply.setAdapter(mAdapter);
        // The reply list is hidden when the talk has no replies.
        rv_reply.setVisibility(item.replyList == null || item.replyList.size()<=0 ? View.GONE : View.VISIBLE);
    }

    public void setOnTalkReplyListener(OnTalkReplyListener onTalkReplyListener) {
        this.onTalkReplyListener = onTalkReplyListener;
    }

    /**
     * Callbacks the host implements to act on taps. The adapter itself makes no network call and
     * changes no item state.
     */
    public interface OnTalkReplyListener {

        void addTalkReply(TalkList talk);

        void addReplyReply(TalkList talk, ReplyList reply);

        void addTalkPraise(TalkList talk, boolean hasPraise);
    }
}
