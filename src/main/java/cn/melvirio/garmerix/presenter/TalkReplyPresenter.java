/*
 * Drives the comment, reply and like actions of a talk screen. addTalk, addTalkReply and
 * addReplyReply record what the new text will attach to and then open the matching AddTalkDialog,
 * which holds this presenter as its OnCallbackListener. onCallback branches on the type it
 * receives (1, 2 or 3), builds the URL and parameters from those stored fields, and reports
 * success through the matching TalkReplyView method. The like and like-list methods are separate
 * one-shot requests. Every request runs only while a TalkReplyView is attached and is tagged with
 * that view's request tag.
 */
package cn.melvirio.garmerix.presenter;

import android.content.Context;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.PullToRefreshVolleyPresenter;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.AddReplySuccess;
import cn.melvirio.garmerix.bean.AddTalkSuccess;
import cn.melvirio.garmerix.bean.PraiseListData;
import cn.melvirio.garmerix.bean.ReplyList;
import cn.melvirio.garmerix.bean.TalkList;
import cn.melvirio.garmerix.dialog.AddTalkDialog;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.TalkReplyView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class TalkReplyPresenter extends PullToRefreshVolleyPresenter implements OnCallbackListener {

	/**
	 * Set only when the attached view is a TalkReplyView and cleared on detach; every request
	 * method checks it first, so nothing is sent while detached.
	 */
	protected TalkReplyView mTalkReplyView;

	protected Context mContext;

	/**
	 * Created once per presenter with this presenter as its callback listener, so all three dialog
	 * variants report back through onCallback.
	 */
	protected AddTalkDialog dialogAdd;

	public TalkReplyPresenter(Context context) {
		this.mContext = context;
		this.dialogAdd = new AddTalkDialog(context, this);
	}

	@Override
	public void onAttach(IBaseView iView) {
		super.onAttach(iView);
		if (iView instanceof TalkReplyView) {
			this.mTalkReplyView = (TalkReplyView) iView;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mTalkReplyView != null) {
			mTalkReplyView = null;
		}
	}

	/**
	 * Shared between the add methods and onCallback: the most recent call to addTalk, addTalkReply
	 * or addReplyReply overwrites these fields. talk_type is sent only as dependType for type 1.
	 */
	private int talk_type;

	// 评论
	private String data_id;
	private String user_id;

	// 回复
	private TalkList talk;
	private ReplyList reply;

	/**
	 * Stores the target of a top-level comment before showing the dialog; data_id and user_id
	 * become dependId and dependUserId when type 1 comes back.
	 */
	public void addTalk(int type, String data_id, String user_id) {
		this.talk_type = type;
		this.data_id = data_id;
		this.user_id = user_id;
		dialogAdd.showAddTalkDialog();
	}

	public void addTalkReply(int type, TalkList talk) {
		this.talk_type = type;
		this.talk = talk;
		// A talk with no xxgfUser gives the dialog an empty name instead of throwing.
		dialogAdd.showAddReplyDialog(talk.xxgfUser == null ? "" : talk.xxgfUser.account);
	}

	public void addReplyReply(int type, TalkList talk, ReplyList reply) {
		this.talk_type = type;
		this.talk = talk;
		this.reply = reply;
		// As above, a reply with no replyUser gives the dialog an empty name.
		dialogAdd.showAddReplyReplyDialog(reply.replyUser == null ? "" : reply.replyUser.account);
	}

	@Override
	public void onCallback(int type, Object... obj) {
		// The first callback argument must be the entered text as a String, or the cast throws;
		// params start from the token map, then the current user and the content are added before
		// the branch-specific target fields.
		final String content = (String) obj[0];
		String url = null;
		Map<String, String> params = API.getUserTokenMap();
		params.put("xxgfUserId", API.getUserId());
		params.put("content", content);
		// Example: for type 3 the reply URL is used with dependId = talk.id, dependUserId = the
		// replied user's id and type "2". For type 2 the same URL is used with the talk author's
		// id and type "1".
		if (type == 1) {
			url = "http://www.app-server.example/jeesite/app/xxgf/comment/add";
			params.put("dependType", talk_type + "");
			params.put("dependId", data_id);
			params.put("dependUserId", user_id);
		} else if (type == 2) {
			url = "http://www.app-server.example/jeesite/app/xxgf/reply/add";
			params.put("dependId", talk.id);
			params.put("dependUserId", talk.xxgfUser == null ? "" : talk.xxgfUser.id);
			params.put("type", "1");
		} else if (type == 3) {
			url = "http://www.app-server.example/jeesite/app/xxgf/reply/add";
			params.put("dependId", talk.id);
			params.put("dependUserId", reply.replyUser == null ? "" : reply.replyUser.id);
			params.put("type", "2");
		}
		if (mTalkReplyView != null) {
			AtyUtils.i("评论", params.toString());
			mTalkReplyView.showLoading(type == 1 ? "正在添加评论..." : "正在添加回复...");
			ZmVolley.request(new ZmStringRequest(url, params, new VolleySuccessListener(mTalkReplyView, "评论", 3) {

				@Override
				public void onSuccessResponse(String result) {
					// The handler reads talk, reply and data_id from the fields when the response
					// arrives, not when the request was sent; only the first parsed element is
					// used, so an empty or unparsable result reports nothing.
					if (type == 1) {
						List<AddTalkSuccess> datas = API.parseJson(result, AddTalkSuccess.class);
						if (datas != null && datas.size() > 0) {
							mTalkReplyView.addTalkSuccess(data_id, content, datas.get(0));
						}
					} else if (type == 2) {
						List<AddReplySuccess> datas = API.parseJson(result, AddReplySuccess.class);
						if (datas != null && datas.size() > 0) {
							mTalkReplyView.addTalkReplySuccess(talk, content, datas.get(0));
						}
					} else if (type == 3) {
						List<AddReplySuccess> datas = API.parseJson(result, AddReplySuccess.class);
						if (datas != null && datas.size() > 0) {
							mTalkReplyView.addReplyReplySuccess(talk, reply, content, datas.get(0));
						}
					}
				}
			}, new VolleyErrorListener(mTalkReplyView, "评论", type == 1 ? "添加评论失败，请稍后再试！" : "添加回复失败，请稍后再试！")), this.mTalkReplyView.getRequestTag());
		}
	}

	// 点赞评论
	public void addTalkPraise(final TalkList talk, final boolean isAdd) {
		if (mTalkReplyView != null) {
			mTalkReplyView.showLoading(isAdd ? "正在点赞..." : "正在取消点赞...");
			Map<String, String> params = API.getUserTokenMap();
			params.put("xxgfUserId", API.getUserId());
			// isAdd is not sent, so like and unlike send the same request; isAdd only picks the
			// messages and is passed back to the view. dependType is fixed here, whereas addPraise
			// takes it from the caller.
			params.put("dependType", "5");
			params.put("dependId", talk.id);
			ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/love/add", params, new VolleySuccessListener(mTalkReplyView, "点赞评论", 3) {

				@Override
				public void onSuccessResponse(String result) {
					mTalkReplyView.addTalkPraiseSuccess(talk, isAdd);
				}
			}, new VolleyErrorListener(mTalkReplyView, "点赞评论", isAdd ? "点赞失败，请稍后再试！" : "取消点赞失败，请稍后再试！")), this.mTalkReplyView.getRequestTag());
		}
	}

	// 点赞信息
	public void addPraise(final String data_id, final boolean isAdd, int type) {
		if (mTalkReplyView != null) {
			mTalkReplyView.showLoading(isAdd ? "正在点赞..." : "正在取消点赞...");
			Map<String, String> params = API.getUserTokenMap();
			params.put("xxgfUserId", API.getUserId());
			params.put("dependType", type + "");
			params.put("dependId", data_id);
			ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/love/add", params, new VolleySuccessListener(mTalkReplyView, "点赞信息", 3) {

				@Override
				public void onSuccessResponse(String result) {
					mTalkReplyView.addPraiseSuccess(data_id, isAdd);
				}
			}, new VolleyErrorListener(mTalkReplyView, "点赞信息", isAdd ? "点赞失败，请稍后再试！" : "取消点赞失败，请稍后再试！")), this.mTalkReplyView.getRequestTag());
		}
	}

	// 获取点赞列表
	public void getPraiseList(int type, String dependId) {
		// No loading message is shown; the view receives the total size and the list from the
		// first returned element, and nothing at all when the list is empty.
		if (mTalkReplyView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("dependType", type + "");
			params.put("dependId", dependId);
			ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/love/list", params, new VolleyDatasListener<PraiseListData>(mTalkReplyView, "点赞列表", PraiseListData.class) {

				@Override
				public void onDatasResponse(List<PraiseListData> datas) {
					if (datas != null && datas.size() > 0) {
						PraiseListData data = datas.get(0);
						mTalkReplyView.setPraiseList(data.size, data.list);
					}
				}
			}, new VolleyErrorListener(mTalkReplyView, "点赞列表")), this.mTalkReplyView.getRequestTag());
		}
	}

}
