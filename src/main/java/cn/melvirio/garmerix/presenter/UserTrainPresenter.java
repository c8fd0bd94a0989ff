/*
 * Loads two things for a UserTrainView: the current user's training record and the BMI
 * explanation. Each is an independent request, and only the first parsed element is handed to the
 * view. Both run only while a view is attached and show no loading message. The lifecycle methods
 * chain to PullToRefreshVolleyPresenter before setting or clearing the typed view.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.PullToRefreshVolleyPresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.BmiDesc;
import cn.melvirio.garmerix.bean.UserTrainData;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.UserTrainView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class UserTrainPresenter extends PullToRefreshVolleyPresenter {

	protected UserTrainView mUserTrainView;

	@Override
	public void onAttach(IBaseView iView) {
		super.onAttach(iView);
		if (iView instanceof UserTrainView) {
			this.mUserTrainView = (UserTrainView) iView;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mUserTrainView != null) {
			mUserTrainView = null;
		}
	}
	
	/**
	 * The id sent is always the logged-in user's from API.getUserId(); a null or empty result list
	 * leaves the view unchanged.
	 */
	public void getUserTrainData(String userId) {
			if (mUserTrainView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("xxgfUserId", API.getUserId());
			ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/userTrain/detail", params, new VolleyDatasListener<UserTrainData>(mUserTrainView, "用户训练数据", UserTrainData.class) {

				@Override
				public void onDatasResponse(List<UserTrainData> datas) {
					if (datas != null && datas.size() > 0) {
						mUserTrainView.setUserTrainData(datas.get(0));
					}
				}
			}, new VolleyErrorListener(mUserTrainView, "用户训练数据")), this.mUserTrainView.getRequestTag());
		}
	}
	/**
	 * 获取用户训练BMI说明
	 * 
	 */
	public void getTrainData(String userId) {
		if (mUserTrainView != null) {
		Map<String, String> params = API.getUserTokenMap();
		// Only the token map is sent for this request; no user id is added, and an empty result
		// leaves the description unchanged.
		ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/agreement/BmiDesc", params, new VolleyDatasListener<BmiDesc>(mUserTrainView, "用户训练BIM说明", BmiDesc.class) {

			@Override
			public void onDatasResponse(List<BmiDesc> datas) {
				if (datas != null && datas.size() > 0) {
					mUserTrainView.setUserTrainDescData(datas.get(0));
				}
			}
		}, new VolleyErrorListener(mUserTrainView, "用户训练BIM说明")), this.mUserTrainView.getRequestTag());
		}
	}
}
