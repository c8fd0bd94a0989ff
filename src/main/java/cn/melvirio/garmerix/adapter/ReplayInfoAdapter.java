/*
 * Binds reply rows in the item_msg_replay layout, showing the replier's avatar, name, time and
 * text, and lets the current user delete a reply from its row. convert fills the views and wires
 * the delete button to delReply. delReply posts the reply id together with the user token map, and
 * when the server answers it drops the row from mData and refreshes the list. The host context
 * must be an IBaseView, because delReply casts mContext to it for the loading dialog and the
 * request tag.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.ReplayInfoList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ReplayInfoAdapter extends BaseQuickAdapter<ReplayInfoList, BaseViewHolder> {

    public ReplayInfoAdapter(int layoutResId, @Nullable List<ReplayInfoList> data) {
        // The layout is fixed to item_msg_replay, so the layoutResId argument is not used.
        super(R.layout.item_msg_replay, data);
    }

    /**
     * Type 1 shows the content alone; any other type reads as "回复" + receiver + "：" + content. The
     * builder is given the theme color right after the receiver segment is appended.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ReplayInfoList item) {
        // 头像
        MyApplication.imageLoader.loadImage("" + item.replyUser.icon, (ImageView) helper.getView(R.id.iv_head_img), R.drawable.default_avatar);
        // 用户名称
        helper.setText(R.id.tv_name, item.replyUser.account);
        // 发布时间
        helper.setText(R.id.tv_time, item.creatTime);
        // 删除回复，动态发布人具有删除权限
        helper.setGone(R.id.tv_delete, item.xxgfUserId.equals(API.getUserId()));
        // 回复内容
        helper.setText(R.id.tv_content, item.type == 1 ? item.content : SpannableStringUtils.getBuilder("回复")
                .append(item.receiver.account + "：")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTheme))
                .append(item.content)
                .create());
        // The position is read when the button is tapped, not at bind time, and header rows are
        // subtracted so that it indexes mData. With one header, a row at layout position 3 deletes
        // mData index 2.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除回复
                delReply(item.id, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    // 删除在我这里回复过的动态
    private void delReply(String id, final int position) {
        // This cast throws ClassCastException if the adapter was built with a context that does
        // not implement IBaseView.
        IBaseView mView = (IBaseView) mContext;
        mView.showLoading("正在删除...");
        Map<String, String> params = API.getUserTokenMap();
        params.put("id", id);
        ZmStringRequest request = new ZmStringRequest("https://www.app-server.example/jeesite/app/xxgf/reply/delete", params, new VolleySuccessListener(mView, "动态消息删除", 3) {
            @Override
            public void onSuccessResponse(String response) {
                this.mView.dismissLoading();
                // Removes the row at the index captured at tap time, then setNewData hands the
                // same list back so the adapter redraws.
                mData.remove(position);
                setNewData(mData);
            }
        }, new VolleyErrorListener(mView, "动态消息删除", "删除失败，请稍后重试！"));
        // The request is queued under the view's request tag.
        ZmVolley.request(request, mView.getRequestTag());
    }
}
