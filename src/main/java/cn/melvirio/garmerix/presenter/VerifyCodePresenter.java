/*
 * Requests an SMS verification code for a phone number and hands the returned code to the
 * VerifyCodeView inside a VerifyCode. The caller's type string is passed through to the server
 * unchanged. Attach and detach only set and clear the typed view, without calling BasePresenter.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.VerifyCode;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.VerifyCodeView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class VerifyCodePresenter extends BasePresenter {

	protected VerifyCodeView mVerifyCodeView;

	@Override
	public void onAttach(IBaseView iView) {
		if (iView instanceof VerifyCodeView) {
			this.mVerifyCodeView = (VerifyCodeView) iView;
		}
	}

	@Override
	public void onDetach() {
		if (mVerifyCodeView != null) {
			mVerifyCodeView = null;
		}
	}

	public void getVerifyCode(String type, String phone) {
		if (mVerifyCodeView != null) {
			// The loading message is shown only after the view check, so a detached presenter
			// neither shows it nor sends the request.
			mVerifyCodeView.showLoading("正在发送验证码，请稍后...");
			Map<String, String> params = API.getUserTokenMap();
			params.put("phone", phone);
			params.put("type", type);
			ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/user/sendSms", params, new VolleySuccessListener(mVerifyCodeView, "获取验证码", 3) {

				@Override
				public void onSuccessResponse(String result) {
					// The first element of the parsed string list becomes the code; an empty list
					// gives a VerifyCode whose code is null, and the view still receives it.
					VerifyCode verifyCode = new VerifyCode();
					List<String> data = API.parseJson(result, String.class);
					verifyCode.code = data.isEmpty() ? null : data.get(0);
					mVerifyCodeView.setVerifyCode(verifyCode);
				}
			}, new VolleyErrorListener(mVerifyCodeView, "获取验证码", "发送验证码失败，请稍后再试！")), this.mVerifyCodeView.getRequestTag());
		}
	}
}
