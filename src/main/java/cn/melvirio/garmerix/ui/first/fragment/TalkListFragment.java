/*
 * Shows a paged list of comments on one item, given by data_id and the subclass's talk type, and
 * lets the user comment, reply and praise. Each page request asks for ten comments; the first
 * TalkListData in the response supplies the comment total and that page's comments. Actions first
 * check login, otherwise opening the login screen, and then go through a TalkReplyPresenter. The
 * presenter reports back through the *Success callbacks, which patch dataList in place and refresh
 * only the affected rows. talk_count, praise_count and is_praise are shared state that subclasses
 * set and read.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.melvirio.aframework.presenter.PullToRefreshPresenter;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.TalkListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.AddReplySuccess;
import cn.melvirio.garmerix.bean.AddTalkSuccess;
import cn.melvirio.garmerix.bean.PraiseList;
import cn.melvirio.garmerix.bean.ReplyList;
import cn.melvirio.garmerix.bean.TalkList;
import cn.melvirio.garmerix.bean.TalkListData;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.TalkReplyPresenter;
import cn.melvirio.garmerix.view.TalkReplyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论列表
 */
@SuppressLint("ValidFragment")
public abstract class TalkListFragment extends BaseRecyclerFragment<TalkList> implements TalkListAdapter.OnTalkReplyListener, TalkReplyView {

    /**
     * talk_count is set from the server's total on each parsed page and increased by one when a
     * comment is added locally.
     */
    protected int talk_count, praise_count;
    protected boolean is_praise;
    /**
     * data_id is sent as dependId and passed to addTalk; user_id is passed only to the presenter's
     * addTalk.
     */
    protected String data_id, user_id;

    public TalkListFragment() {
    }


    public TalkListFragment(String data_id, String user_id) {
        super();
        this.data_id = data_id;
        this.user_id = user_id;
    }

    public void setIsPraise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public void setPraiseCount(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setTalkCount(int talk_count) {
        this.talk_count = talk_count;
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<TalkList, BaseViewHolder> initAdapter() {
        TalkListAdapter mAdapter = new TalkListAdapter(0, dataList);
        mAdapter.setOnTalkReplyListener(this);
        return mAdapter;
    }

    @Override
    public String setUrl() {
        return "https://api.server.example/jeesite/app/xxgf/comment/list";
    }

    @Override
    public Map<String, String> setParams() {
        // Starts from the token map that API provides and adds the list's own keys to it.
        Map<String, String> params = API.getUserTokenMap();
        params.put("dependId", data_id);
        // The talk type becomes a string, so type 1 is sent as "1".
        params.put("dependType", initTalkType() + "");
        params.put("loveUser", API.getUserId());
        // pageindex comes from the base fragment, so each page load asks for that page with a
        // fixed size of 10.
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        return params;
    }

    @Override
    public List<TalkList> filterResponse(String response) {
        // Only the first element is used. It updates talk_count as a side effect and returns its
        // comments, while an empty, missing or rejected response gives null.
        if (API.filterJson(response)) {
            List<TalkListData> datas = API.parseJson(response, TalkListData.class);
            if (datas != null && datas.size() > 0) {
                TalkListData data = datas.get(0);
                setTalkCount(data.commentSize);
                return data.comments;
            }
        }
        return null;
    }

    @Override
    public PullToRefreshPresenter initPresenter() {
        // The casts in the add* methods depend on this returning a TalkReplyPresenter.
        return new TalkReplyPresenter(mActivity);
    }

    protected abstract int initTalkType();

    protected View bottomView;

    @Override
    public void initBottomView() {
        // Removes any bar added earlier, so calling this again does not stack two bars.
        if (bottomView != null) {
            bottomLayout.removeView(bottomView);
            bottomView = null;
        }
        bottomView = View.inflate(mActivity, R.layout.fragment_talk_list_bottom, null);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bar starts a new top-level comment on this fragment's item.
                addTalk(data_id);
            }
        });
        bottomLayout.addView(bottomView);
    }

    public void addTalk(String data_id) {
        // Each action checks login first and sends the user to login instead of calling the
        // presenter.
        if (isLogin()) {
            ((TalkReplyPresenter) mPresenter).addTalk(initTalkType(), data_id, user_id);
        } else {
            toLoginActivity();
        }
    }

    @Override
    public void addTalkReply(TalkList talk) {
        if (isLogin()) {
            ((TalkReplyPresenter) mPresenter).addTalkReply(initTalkType(), talk);
        } else {
            toLoginActivity();
        }
    }

    @Override
    public void addReplyReply(TalkList talk, ReplyList reply) {
        if (isLogin()) {
            ((TalkReplyPresenter) mPresenter).addReplyReply(initTalkType(), talk, reply);
        } else {
            toLoginActivity();
        }
    }

    @Override
    public void addTalkPraise(TalkList talk, boolean isAdd) {
        if (isLogin()) {
            ((TalkReplyPresenter) mPresenter).addTalkPraise(talk, isAdd);
        } else {
            toLoginActivity();
        }
    }

    @Override
    public void addTalkSuccess(String data_id, String content, AddTalkSuccess data) {
        // A null result is ignored, so neither the list nor the count changes.
        if (data != null) {
            setTalkCount(talk_count + 1);
            TalkList talk = new TalkList();
            talk.id = data.id;
            talk.isNewRecord = false;
            talk.content = data.content;
            talk.creatTime = data.creatTime;
            talk.loveCount = 0;
            talk.hasLove = "0";
            talk.xxgfUser = new UserInfo();
            // The author fields come from stored preferences and default to "" when a key is
            // absent.
            talk.xxgfUser.id = (String) SpUtils.getData(mActivity, "user_id", "");
            talk.xxgfUser.icon = (String) SpUtils.getData(mActivity, "user_avatar", "");
            talk.xxgfUser.account = (String) SpUtils.getData(mActivity, "user_nick_name", "");
            talk.replyList = new ArrayList<ReplyList>();
            // The new comment goes to the top. A full refresh is used because every row after it
            // shifts down by one.
            dataList.add(0, talk);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addTalkReplySuccess(TalkList talk, String content, AddReplySuccess data) {
        if (data != null) {
            // Finds the first loaded comment whose id matches; if none matches, the reply is not
            // shown.
            for (int i = 0; i < dataList.size(); i++) {
                TalkList talkData = dataList.get(i);
                if (TextUtils.equals(talkData.id, talk.id)) {
                    if (talkData.replyList == null) {
                        talkData.replyList = new ArrayList<ReplyList>();
                    }
                    ReplyList reply = new ReplyList();
                    reply.id = data.id;
                    // Type "1" marks a reply to the comment itself, with no receiver;
                    // reply-to-reply entries use "2".
                    reply.type = "1";
                    reply.isNewRecord = false;
                    reply.content = data.content;
                    reply.creatTime = data.creatTime;
                    reply.replyUser = new UserInfo();
                    reply.replyUser.id = (String) SpUtils.getData(mActivity, "user_id", "");
                    reply.replyUser.icon = (String) SpUtils.getData(mActivity, "user_avatar", "");
                    reply.replyUser.account = (String) SpUtils.getData(mActivity, "user_nick_name", "");
                    reply.receiver = null;
                    talkData.replyList.add(reply);
                    // Adapter positions count header views, so index 2 with one header refreshes
                    // position 3.
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    break;
                }
            }
        }
    }


    @Override
    public void addReplyReplySuccess(TalkList talk, ReplyList reply, String content, AddReplySuccess data) {
        if (data != null) {
            for (int i = 0; i < dataList.size(); i++) {
                TalkList talkData = dataList.get(i);
                if (TextUtils.equals(talkData.id, talk.id)) {
                    if (talkData.replyList == null) {
                        talkData.replyList = new ArrayList<ReplyList>();
                    }
                    ReplyList reply2 = new ReplyList();
                    reply2.id = data.id;
                    reply2.type = "2";
                    reply2.isNewRecord = false;
                    reply2.content = data.content;
                    reply2.creatTime = data.creatTime;
                    reply2.replyUser = new UserInfo();
                    reply2.replyUser.id = (String) SpUtils.getData(mActivity, "user_id", "");
                    reply2.replyUser.icon = (String) SpUtils.getData(mActivity, "user_avatar", "");
                    reply2.replyUser.account = (String) SpUtils.getData(mActivity, "user_nick_name", "");
                    // The new reply names the author of the reply being answered as its receiver.
                    reply2.receiver = reply.replyUser;
                    talkData.replyList.add(reply2);
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    break;
                }
            }
        }
    }

    @Override
    public void addTalkPraiseSuccess(TalkList talk, boolean isAdd) {
        // Toggles the matching comment's praise flag and moves loveCount by one; the count is not
        // clamped at zero.
        for (int i = 0; i < dataList.size(); i++) {
            TalkList data = dataList.get(i);
            if (TextUtils.equals(data.id, talk.id)) {
                if (isAdd) {
                    data.hasLove = "1";
                    data.loveCount++;
                } else {
                    data.hasLove = "0";
                    data.loveCount--;
                }
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    @Override
    public void addPraiseSuccess(String data_id, boolean isAdd) {
    }

    @Override
    public void setPraiseList(int praise_count, List<PraiseList> datas) {
    }
}
