/*
 * Renders one reply line in a talk's reply list and exposes a reply button as a child-click
 * target. The text starts with the replier's name and, for a reply to another reply, also carries
 * the receiver's name. TalkListAdapter nests this adapter and handles the tv_reply click that is
 * registered here.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.ReplyList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<ReplyList,BaseViewHolder> {
    public ReplyListAdapter(int layoutResId, @Nullable List<ReplyList> data) {
        super(R.layout.item_reply_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyList item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        try {
            // Type "1" reads as "name：content" and type "2" as "name回复receiver：content". A missing
            // user object becomes an empty name, and any other type leaves the text view as it is.
            if (TextUtils.equals(item.type,"1")) {
                tv_content.setText(SpannableStringUtils.getBuilder(item.replyUser == null ? "":item.replyUser.account).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlue))
                        .append("："+item.content).create());
            }else if (TextUtils.equals(item.type,"2")) {
                tv_content.setText(SpannableStringUtils.getBuilder(item.replyUser == null ? "":item.replyUser.account).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlue))
                        .append("回复").append(item.receiver == null ? "":item.receiver.account).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlue))
                        .append("："+item.content).create());
            }
        } catch (Exception e) {
            // Formatting errors are only printed, so the row still gets its time and its reply
            // button.
            e.printStackTrace();
        }

        helper.setText(R.id.tv_add_time, item.creatTime);
        // setVisible hides with INVISIBLE, so the row keeps its space. The button is hidden only
        // on the current user's own replies.
        helper.setVisible(R.id.tv_reply,!TextUtils.equals(item.replyUser==null ?"":item.replyUser.id, API.getUserId()));
        // Routes taps on tv_reply to the adapter's OnItemChildClickListener, which the parent
        // adapter sets.
        helper.addOnClickListener(R.id.tv_reply);
    }
}
