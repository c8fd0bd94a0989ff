/*
 * Binds to a SignView and sends three token-authenticated requests on its behalf: the sign-in
 * records for a month, the sign-in action itself, and the sign-in agreement. Each method first
 * checks that a view is attached, starts from API.getUserTokenMap, queues a ZmStringRequest under
 * the view's request tag, and reports results or errors back to that same view through listeners.
 * onAttach must have received a SignView before any request method runs; otherwise each call does
 * nothing.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.Sign;
import cn.melvirio.garmerix.bean.SignInAgreement;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.SignView;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class SignPresenter extends BasePresenter {

	protected SignView mSignView;

	@Override
	public void onAttach(IBaseView view) {
		// Only a SignView is kept; any other IBaseView leaves mSignView as it was, possibly null,
		// so the request methods stay inert.
		if (view instanceof SignView) {
			mSignView = (SignView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mSignView != null) {
			mSignView = null;
		}
	}

	/**
	 * 获取签到数据
	 */
	public void getSignData(String month) {
		if (mSignView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("xxgfUserId", API.getUserId());
			// The month string is sent exactly as the caller gives it, next to the user id, so the
			// caller decides its format.
			params.put("month", month);
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/signIn/list", params, new VolleyDatasListener<Sign>(mSignView, "签到数据", Sign.class) {

				@Override
				public void onDatasResponse(List<Sign> datas) {
					// A null or empty list is dropped here, so a month with no records produces no
					// view callback at all.
					if (datas != null && datas.size() > 0) {
						try {
							mSignView.getSignDataSuccess(datas);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}

			}, new VolleyErrorListener(mSignView, "签到数据"));
			ZmVolley.request(request, mSignView.getRequestTag());
		}
	}

	/**
	 * 签到
	 */
	public void toSign() {
		if (mSignView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("xxgfUserId", API.getUserId());
			// Only the token map and the user id are sent; the response text is not inspected, and
			// reaching onSuccessResponse is what triggers signSuccess.
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/signIn/add", params, new VolleySuccessListener(mSignView, "签到", 3) {

				@Override
				public void onSuccessResponse(String result) {
					mSignView.signSuccess();
				}

			}, new VolleyErrorListener(mSignView, "签到", "签到失败，请稍后再试！"));
			ZmVolley.request(request, mSignView.getRequestTag());
		}
	}

	/**
	 * 获取签到说明
	 */
	public void signInAgreement() {
		if (mSignView != null) {
			// The agreement request adds no user id, and only the first returned item reaches the
			// view.
			Map<String, String> params = API.getUserTokenMap();
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/agreement/signInAgreement", params, new VolleyDatasListener<SignInAgreement>(mSignView, "签到说明", SignInAgreement.class) {

				@Override
				public void onDatasResponse(List<SignInAgreement> datas) {
					if (datas != null && datas.size() > 0) {
						mSignView.signInAgreement(datas.get(0));
					}
				}

			}, new VolleyErrorListener(mSignView, "签到说明"));
			ZmVolley.request(request, mSignView.getRequestTag());
		}
	}

}
