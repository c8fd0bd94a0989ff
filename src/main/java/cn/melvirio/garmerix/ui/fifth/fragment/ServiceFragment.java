/*
 * Shows a chat with the service side as a reversed list, so index 0 sits at the bottom and holds
 * the newest message. Pulling the list fetches further pages of history through `onLoadMore`
 * instead of reloading. A bottom bar with a text box sends messages through `chatWords`. A sent
 * message is only added to the list after the server accepts it, and it is added locally at index
 * 0 rather than by reloading.
 */
package cn.melvirio.garmerix.ui.fifth.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.ServiceAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.ServiceWordList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ServiceFragment extends BaseRecyclerFragment<ServiceWordList> {

    private View bottomView;

    private EditText et_content;
    private TextView tv_send;
    /**
     * A typed reference to the same adapter the base fragment uses, kept so `chatWords` can call
     * `setNewData`.
     */
    private ServiceAdapter serviceAdapter;

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        // Passing true for `reverseLayout` draws position 0 at the bottom. Prepending to
        // `dataList` therefore places a new message just above the input bar.
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, true);
    }

    @Override
    public BaseQuickAdapter<ServiceWordList, BaseViewHolder> initAdapter() {
        serviceAdapter = new ServiceAdapter(dataList);
        return serviceAdapter;
    }

    @Override
    public void setRefreshView() {
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        rootLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Wrap-content height lets a short conversation size itself to its rows instead of filling
        // the whole area.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        ListItemDecoration likeQqItemDecoration = new ListItemDecoration(mActivity);
        // Puts a 12dp white gap between chat bubbles instead of a visible divider line.
        likeQqItemDecoration.setDecorationHeight(AtyUtils.dip2px(mActivity, 12.0F));
        likeQqItemDecoration.setDecorationColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        return likeQqItemDecoration;
    }

    @Override
    public String setUrl() {
        return "http://www.server.example/jeesite/app/xxgf/serviceRecord/list";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("xxgfUserId", API.getUserId());
        params.put("pageSize", "10");
        params.put("pageNo", pageindex + "");
        return params;
    }

    @Override
    public List<ServiceWordList> filterResponse(String result) {
        AtyUtils.i("服务消息列表", result);
        if (API.filterJson(result)) {
            List<ServiceWordList> data = API.parseJson(result, ServiceWordList.class);
            // In the reversed layout, position 0 is the bottom of the list, so this keeps the
            // newest message in view after each page arrives.
            recyclerView.scrollToPosition(0);
            return data;
        }
        return null;
    }

    /**
     * Sends the text as "content" along with the token and user id. Nothing changes locally unless
     * the request succeeds, so a failed send leaves the text in the box.
     */
    public void chatWords(final String words) {
        Map<String, String> params = API.getUserTokenMap();
        params.put("xxgfUserId", API.getUserId());
        params.put("content", words);

        ZmVolley.request(new ZmStringRequest("http://www.server.example/jeesite/app/xxgf/serviceRecord/sendMsg", params,
                new VolleySuccessListener(this, "发送消息") {
                    @Override
                    public void onSuccessResponse(String result) {
                        et_content.setText("");
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate = new Date(System.currentTimeMillis());
                        String user_avatar = (String) SpUtils.getData(mActivity, "user_avatar", "");
                        // Builds the local copy of the sent message with the current time in the
                        // "yyyy-MM-dd HH:mm:ss" pattern and the avatar cached under "user_avatar".
                        // It falls back to "" when no avatar is cached.
                        dataList.add(0, new ServiceWordList("1", words, format.format(curDate), user_avatar));
                        serviceAdapter.setNewData(dataList);
                        // Scrolls to the new bottom row.
                        recyclerView.scrollToPosition(0);
                    }
                }, new VolleyErrorListener(this, "发送消息")), REQUEST_TAG);
    }

    @Override
    public void initBottomView() {
        if (bottomView != null) {
            bottomLayout.removeView(bottomView);
            bottomView = null;
        }
        // Any earlier bar is removed first, so the input bar is never added twice.
        bottomView = View.inflate(mActivity, R.layout.item_chat_service_bottom_view, null);
        et_content= (EditText) bottomView.findViewById(R.id.et_content);
        tv_send= (TextView) bottomView.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks empty input with a toast before any request is made.
                if (AtyUtils.isTextEmpty(et_content)) {
                    AtyUtils.showShort(mActivity, "您还没有输入内容哦！", false);
                    return;
                }
                chatWords(AtyUtils.getText(et_content));
            }
        });
        bottomLayout.addView(bottomView);
    }

    @Override
    public boolean setRefreshMode() {
        // Returns false to the base fragment's refresh-mode hook.
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull loads the next page of older messages instead of reloading page one, which fits a
        // history that grows upward.
        onLoadMore(refreshLayout);
    }

    @Override
    public void stopLoadMore() {
        // Because pulls are routed into `onLoadMore`, finishing a load must stop the refresh
        // indicator that the pull started.
        stopRefresh();
    }
}
