/*
 * Shows one message thread. The replies sit in a reversed list, a footer holds the original
 * message with a link to the item it was posted on, and a bottom bar lets the user send a reply.
 * initData first requests the message details, which fill the footer and are kept in msgDetails,
 * and then lets the base class load the replies. A sent reply is added locally at index 0 using
 * the server's id and time, or, if the details have not arrived yet, the list is reloaded. The
 * replies are also reloaded on every onResume.
 */
package cn.melvirio.garmerix.ui.fifth.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.ReplayInfoAdapter;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.MsgDetails;
import cn.melvirio.garmerix.bean.ReplayInfoList;
import cn.melvirio.garmerix.bean.SendMsg;
import cn.melvirio.garmerix.bean.UserInfo;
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

/**
 * 我活跃的消息详情
 */
@SuppressLint("ValidFragment")
public class MyActiveMessageXiangQingFragment extends BaseRecyclerFragment<ReplayInfoList> {


    /**
     * 消息ID
     */
    private String id;
    /**
     * 关键活跃留言人的ID
     */
    private String dependUserId;
    /**
     * Sent as the "type" parameter when posting a reply.
     */
    private String dependType;
    private ReplayInfoAdapter replayInfoAdapter;
    private View footerView;
    private LinearLayout ll_see_original;
    private ImageView iv_head_img;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_content;
    private MsgDetails msgDetails;

    /**
     * The three values feed setParams, initMsgDetails and chatWords. The no-argument constructor
     * leaves all three null.
     */
    public MyActiveMessageXiangQingFragment(String id, String dependUserId, String dependType) {
        this.id = id;
        this.dependUserId = dependUserId;
        this.dependType = dependType;
    }

    public MyActiveMessageXiangQingFragment() {
    }


    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        // With reverseLayout true, index 0 is drawn at the bottom, next to the input bar. The
        // adapter's footer, which comes after the last reply, is drawn at the top.
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, true);
    }

    @Override
    public BaseQuickAdapter<ReplayInfoList, BaseViewHolder> initAdapter() {
        replayInfoAdapter = new ReplayInfoAdapter(0, dataList);
        return replayInfoAdapter;
    }

    @Override
    public void setRefreshView() {
        // The list wraps its content and never shows the overscroll effect, so a short thread does
        // not stretch to fill the screen.
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        rootLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public String setUrl() {
        return "http://www.app-server.example/jeesite/app/xxgf/comment/msgReply";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        // Only the message id is sent; no paging parameters are added here.
        params.put("id", id);
        return params;
    }

    @Override
    public List<ReplayInfoList> filterResponse(String json) {
        AtyUtils.i("消息详情回复列表", json);
        List<ReplayInfoList> parseJson = null;
        if (API.filterJson(json)) {
            parseJson = API.parseJson(json, ReplayInfoList.class);
            // Scrolls to the index equal to the reply count, one past the last reply. In the
            // reversed layout that end is at the top.
            recyclerView.scrollToPosition(parseJson.size());
        }
        return parseJson;
    }

    @Override
    public void initData() {
        // Starts the details request before the base class's own loading. Both are asynchronous,
        // so either response may arrive first.
        initMsgDetails();
        super.initData();
    }

    private void initMsgDetails() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("id", id);
        ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/comment/msgComment", params, new VolleyDatasListener<MsgDetails>(this, "初始化消息详情", MsgDetails.class) {

            @Override
            public void onDatasResponse(List<MsgDetails> datas) {
                // Only the first element is used. It is kept so chatWords can name the original
                // author as the target of a new reply.
                msgDetails = datas.get(0);
                initFootViewData(msgDetails);
            }
        }, new VolleyErrorListener(this, "初始化消息详情"));
        ZmVolley.request(request, REQUEST_TAG);
    }

    private void initFootViewData(final MsgDetails msgDetails) {
        MyApplication.imageLoader.loadImage("" + msgDetails.xxgfUser.icon, iv_head_img, R.drawable.default_avatar);
        tv_name.setText(msgDetails.xxgfUser.account);
        tv_time.setText(msgDetails.creatTime);
        tv_content.setText(msgDetails.content);
        // 按原文类型打开对应详情页
        ll_see_original.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dependType "1" to "7" each open a different detail screen, passing dependId as
                // "id". Types "5" and "6" share one activity and differ only in the "type" extra
                // (1 or 2). Any other value does nothing.
                if (TextUtils.equals(msgDetails.dependType, "1")) {
                    startActivity(new Intent(mActivity, SkillCourseResultDetailsActivity.class).putExtra("id", msgDetails.dependId));
                }

                else if (TextUtils.equals(msgDetails.dependType, "2")) {
                    startActivity(new Intent(mActivity, CourseDetailsActivity.class).putExtra("id", msgDetails.dependId));
                }

                else if (TextUtils.equals(msgDetails.dependType, "3")) {
                    startActivity(new Intent(mActivity, ForeverSoldierDetailsActivity.class).putExtra("id", msgDetails.dependId));
                }

                else if (TextUtils.equals(msgDetails.dependType, "4")) {
                    startActivity(new Intent(mActivity, StudyNewsDetailsActivity.class).putExtra("id", msgDetails.dependId));
                }

                else if (TextUtils.equals(msgDetails.dependType, "5")) {
                    startActivity(new Intent(mActivity, StudyRaceDetailsActivity.class).putExtra("type", 1).putExtra("id", msgDetails.dependId));
                }

                else if (TextUtils.equals(msgDetails.dependType, "6")) {
                    startActivity(new Intent(mActivity, StudyRaceDetailsActivity.class).putExtra("type", 2).putExtra("id", msgDetails.dependId));
                }

                else if (TextUtils.equals(msgDetails.dependType, "7")) {
                    startActivity(new Intent(mActivity, ArmyCollectDetailsActivity.class).putExtra("id", msgDetails.dependId));
                }
            }
        });
    }

    @Override
    public void initFooterView(BaseQuickAdapter<ReplayInfoList, BaseViewHolder> adapter) {
        // Drops the earlier footer so repeated calls do not stack footers. The view fields are
        // then rebound to the newly inflated footer.
        if (footerView != null) {
            adapter.removeFooterView(footerView);
            footerView = null;
        }
        footerView = View.inflate(mActivity, R.layout.msg_detail_footer_view, null);
        ll_see_original = (LinearLayout) footerView.findViewById(R.id.ll_see_original);
        iv_head_img = (ImageView) footerView.findViewById(R.id.iv_head_img);
        tv_name = (TextView) footerView.findViewById(R.id.tv_name);
        tv_time = (TextView) footerView.findViewById(R.id.tv_time);
        tv_content = (TextView) footerView.findViewById(R.id.tv_content);

        adapter.addFooterView(footerView);
    }

    private EditText et_content;
    private TextView tv_send;
    private View bottomView;

    @Override
    public void initBottomView() {
        // Same replace-then-add step as the footer, so bottomLayout holds only one input bar.
        if (bottomView != null) {
            bottomLayout.removeView(bottomView);
            bottomView = null;
        }
        bottomView = View.inflate(mActivity, R.layout.item_my_activemessage_xiangqing_bottom_view, null);
        et_content = (EditText) bottomView.findViewById(R.id.et_content);
        tv_send = (TextView) bottomView.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast, and no request is sent.
                if (AtyUtils.isTextEmpty(et_content)) {
                    AtyUtils.showShort(mActivity, "您还没有输入内容哦！", false);
                } else {
                    chatWords(AtyUtils.getText(et_content));
                }
            }
        });
        bottomLayout.addView(bottomView);
    }

    public void chatWords(final String words) {
        // The reply is attached to this message (dependId = id) and addressed to dependUserId,
        // with dependType as its type.
        Map<String, String> params = API.getUserTokenMap();
        params.put("xxgfUserId", API.getUserId());
        params.put("dependId", id);
        params.put("dependUserId", dependUserId);
        params.put("content", words);
        params.put("type", dependType);
        ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/reply/add", params, new VolleyDatasListener<SendMsg>(this, "发送消息", SendMsg.class) {

            @Override
            public void onDatasResponse(List<SendMsg> datas) {
                // Only the first returned element is used; its id, creatTime and type build the
                // local item.
                SendMsg sendMsg = datas.get(0);
                et_content.setText("");
                // Without msgDetails the target user for the local item cannot be built, so the
                // list is reloaded from the server instead.
                if (msgDetails == null) {
                    refresh();
                    hideSoftKeyboard();
                    return;
                }
                // The sender's avatar and nickname come from values already saved in SpUtils, not
                // from the response.
                String string = (String) SpUtils.getData(mActivity, "user_avatar", "");
                String data = (String) SpUtils.getData(mActivity, "user_nick_name", "");
                // Inserting at index 0 places the new reply at the bottom of the reversed list,
                // and scrollToPosition(0) below brings it into view.
                dataList.add(0, new ReplayInfoList(sendMsg.id, API.getUserId(), words, sendMsg.creatTime,
                        sendMsg.type, new UserInfo(API.getUserId(), data, string),
                        new UserInfo(msgDetails.xxgfUser.id, msgDetails.xxgfUser.account, msgDetails.xxgfUser.icon)));
                // dataList is passed back to the adapter so it picks up the inserted item.
                replayInfoAdapter.setNewData(dataList);
                recyclerView.scrollToPosition(0);
                hideSoftKeyboard();
            }
        }, new VolleyErrorListener(this, "发送消息", "发送消息失败，请稍后重试！"));
        ZmVolley.request(request, REQUEST_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one, and reloads the replies through the
        // base class.
        refresh();
    }
}
