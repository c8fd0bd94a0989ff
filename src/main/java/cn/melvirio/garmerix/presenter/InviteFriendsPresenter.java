/*
 * Fetches invite-friend data for the attached InviteFriendsView through one request whose
 * listeners share that view. Data reaches the view through the error listener. After the base
 * error handling, it wraps one InviteFriends with fixed Code and QRCode values in a list and
 * passes that element to setInviteCode. onAttach must have bound an InviteFriendsView before
 * getInviteFriendsCode runs, because the method reads the view's request tag directly.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.InviteFriends;
import cn.melvirio.garmerix.view.InviteFriendsView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class InviteFriendsPresenter extends BasePresenter {

	protected InviteFriendsView mInviteFriendsView;

	@Override
	public void onAttach(IBaseView view) {
		// super.onAttach is not called here; this method keeps the view only in this typed field.
		if (view instanceof InviteFriendsView) {
			mInviteFriendsView = (InviteFriendsView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mInviteFriendsView != null) {
			mInviteFriendsView = null;
		}
	}

	/*
	 * 获取邀请好友二维码
	 */
	public void getInviteFriendsCode() {
		ZmStringRequest request = new ZmStringRequest(null, null, new VolleyDatasListener<InviteFriends>(mInviteFriendsView, "邀请好友", InviteFriends.class) {

			@Override
			public void onDatasResponse(List<InviteFriends> datas) {

			}
		}, new VolleyErrorListener(mInviteFriendsView, "邀请好友") {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The base error handling runs before the view is filled, so its effect comes
				// first.
				super.onErrorResponse(error);
				// A one-element list has the same shape that onDatasResponse receives, and
				// datas.get(0) is that element.
				List<InviteFriends> datas = new ArrayList<>();
				InviteFriends data = new InviteFriends();
				data.Code = "12345678";
				data.QRCode = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1560398001581&di=a28fe7649e41374e8121c4fcd7ad26f9&imgtype=0&src=http%3A%2F%2Fimg3.cache.netease.com%2Fgame%2F2013%2F11%2F26%2F20131126143638f53f4.png";
				datas.add(data);
				mInviteFriendsView.setInviteCode(datas.get(0));
			}
		});
		ZmVolley.request(request, mInviteFriendsView.getRequestTag());
	}

}
