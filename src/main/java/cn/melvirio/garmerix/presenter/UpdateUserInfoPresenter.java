/*
 * Sends a user's edited avatar, nickname and area to the server and reports the outcome to an
 * attached update view. onAttach sets a typed view reference and onDetach clears it.
 * updateUserInfo returns without sending anything unless that reference is set; otherwise it shows
 * a loading message, builds token-based parameters and queues a string request.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.presenter.UserInfoPresenter;
import cn.melvirio.garmerix.view.UpdateUserInfoView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class UpdateUserInfoPresenter extends UserInfoPresenter {

	protected UpdateUserInfoView mUpdateUserInfoView;

	@Override
	public void onAttach(IBaseView iView) {
		super.onAttach(iView);
		// Only views implementing UpdateUserInfoView are stored here. Any other view leaves
		// updateUserInfo without a view to report to.
		if (iView instanceof UpdateUserInfoView) {
			this.mUpdateUserInfoView = (UpdateUserInfoView) iView;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mUpdateUserInfoView != null) {
			mUpdateUserInfoView = null;
		}
	}
	public void updateUserInfo(String avatar, String nick_name, String area) {
		if (mUpdateUserInfoView != null) {
			mUpdateUserInfoView.showLoading("正在修改个人信息...");
			// The map starts from the user's token parameters, and then the user id, icon, account
			// (the nickname) and area are added.
			Map<String, String> params = API.getUserTokenMap();
			params.put("id", API.getUserId());
			params.put("icon", avatar);
			params.put("account", nick_name);
			params.put("area", area);
			
			// The request is tagged with the view's request tag, and a successful response calls
			// updateUserInfoSuccess on the view.
			ZmVolley.request(new ZmStringRequest("https://www.host.example/jeesite/app/xxgf/user/info", params, new VolleySuccessListener(mUpdateUserInfoView, "修改个人信息", 3) {

				@Override
				public void onSuccessResponse(String result) {
					mUpdateUserInfoView.updateUserInfoSuccess();
				}
			}, new VolleyErrorListener(mUpdateUserInfoView, "修改个人信息", "修改个人信息失败，请稍后再试！")), this.mUpdateUserInfoView.getRequestTag());
		}
	}

}
