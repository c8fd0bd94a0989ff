/*
 * Lists the user's own comments, each row showing the commenter, the comment text and a card for
 * the commented content. Tapping the delete button sends a delete request through ZmVolley and, on
 * success, removes that row from mData. Tapping elsewhere on the row opens a detail screen picked
 * from the item's dependType. The hosting context must implement IBaseView, because the delete
 * path casts mContext to it for the loading message and the request tag.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.CommentList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.first.activity.ArmyCollectDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.CourseDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.ForeverSoldierDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.SkillCourseResultDetailsActivity;
import cn.melvirio.garmerix.ui.fourth.activity.StudyNewsDetailsActivity;
import cn.melvirio.garmerix.ui.fourth.activity.StudyRaceDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class MyCommentAdapter extends BaseQuickAdapter<CommentList, BaseViewHolder> {

    public MyCommentAdapter(int layoutResId, @Nullable List<CommentList> data) {
        super(R.layout.item_comment_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentList item) {
        // Appending "" turns a null icon into "null"; default_avatar is the placeholder here,
        // while the cover below is loaded without one.
        MyApplication.imageLoader.loadImage(item.xxgfUser.icon + "", (ImageView) helper.getView(R.id.iv_head_img),
                R.drawable
                        .default_avatar);
        MyApplication.imageLoader.loadImage(item.getImageCover() + "", (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.xxgfUser.account);
        helper.setText(R.id.tv_intro, item.content);
        // The same raw creatTime string fills both the comment date and the card time, with no
        // reformatting.
        helper.setText(R.id.tv_data, item.creatTime);
        helper.setText(R.id.tv_news_title, item.title);
        helper.setText(R.id.tv_news_source, item.webName);
        helper.setGone(R.id.tv_news_source, !TextUtils.isEmpty(item.webName));
        helper.setText(R.id.tv_news_time, item.creatTime);
        // The shared card layout carries a selection icon that does not apply to comments, so it
        // is removed from the layout.
        helper.getView(R.id.iv_select).setVisibility(View.GONE);
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped and is later used by the success
                // callback to remove the row.
                del(item.id, helper.getLayoutPosition());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dependType values 1 to 7 each open one screen with dependId as id. Values 5 and
                // 6 both open StudyRaceDetailsActivity, with type 1 and 2 respectively. Other
                // values, including null, do nothing.
                if (TextUtils.equals(item.dependType, "1")) {
                    mContext.startActivity(new Intent(mContext, SkillCourseResultDetailsActivity.class).putExtra
                            ("id", item.dependId));
                } else if (TextUtils.equals(item.dependType, "2")) {
                    mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id",
                            item.dependId));
                } else if (TextUtils.equals(item.dependType, "3")) {
                    mContext.startActivity(new Intent(mContext, ForeverSoldierDetailsActivity.class).putExtra
                            ("id", item.dependId));
                } else if (TextUtils.equals(item.dependType, "4")) {
                    mContext.startActivity(new Intent(mContext, StudyNewsDetailsActivity.class).putExtra("id",
                            item.dependId));
                } else if (TextUtils.equals(item.dependType, "5")) {
                    mContext.startActivity(new Intent(mContext, StudyRaceDetailsActivity.class).putExtra
                            ("type", 1).putExtra("id", item.dependId));
                } else if (TextUtils.equals(item.dependType, "6")) {
                    mContext.startActivity(new Intent(mContext, StudyRaceDetailsActivity.class).putExtra("type",
                            2).putExtra("id", item.dependId));
                } else if (TextUtils.equals(item.dependType, "7")) {
                    mContext.startActivity(new Intent(mContext, ArmyCollectDetailsActivity.class).putExtra("id",
                            item.dependId));
                }
            }
        });
    }

    /**
     * Shows a loading message, builds the parameters from API.getUserTokenMap plus the comment id,
     * and hands the request to ZmVolley under the view's request tag. Success hides the loading
     * message, drops the row at position and rebinds the whole list. Failures go to
     * VolleyErrorListener with a delete-failed message. A mContext that is not an IBaseView makes
     * the cast throw ClassCastException.
     */
    private void del(String id, final int position) {
        final IBaseView mView = (IBaseView) mContext;
        mView.showLoading("正在删除...");
        Map<String, String> params = API.getUserTokenMap();
        params.put("id", id);
        ZmStringRequest request = new ZmStringRequest("https://www.app-server.example/jeesite/app/xxgf/comment/delete",
                params, new
                VolleySuccessListener(mView, "评论删除") {
                    @Override
                    public void onSuccessResponse(String response) {
                        mView.dismissLoading();
                        mData.remove(position);
                        notifyDataSetChanged();
                    }
                }, new VolleyErrorListener(mView, "评论删除", "删除失败，请稍后重试！"));
        ZmVolley.request(request, mView.getRequestTag());
    }
}
