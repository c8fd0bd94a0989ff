/*
 * Loads the list of complaint reasons and submits a complaint about one item, both through the
 * attached AddComplainView. The reason ids from getComplainReasonList are what addComplain expects
 * as reason_id. Calls made while no view is attached are ignored, and each request carries the
 * view's request tag.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.ComplainReasonList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.AddComplainView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class AddComplainPresenter extends BasePresenter {

	protected AddComplainView mAddComplainView;

	@Override
	public void onAttach(IBaseView view) {
		if (view instanceof AddComplainView) {
			mAddComplainView = (AddComplainView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mAddComplainView != null) {
			mAddComplainView = null;
		}
	}

	public void getComplainReasonList() {
		if (mAddComplainView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("type", "xxgf_tousu_type");// 投诉类型，固定传递常量值xxgf_tousu_type
			ZmVolley.request(new ZmStringRequest("http://www.server.example/jeesite/app/xxgf/dct/values", params, new VolleyDatasListener<ComplainReasonList>(mAddComplainView, "投诉原因", ComplainReasonList.class) {
				@Override
				public void onDatasResponse(List<ComplainReasonList> datas) {
					// The list goes to the view as received, with no check for null or empty.
					mAddComplainView.setComplainReasonList(datas);
				}
			}, new VolleyErrorListener(mAddComplainView, "投诉原因")), mAddComplainView.getRequestTag());
		}
	}

	/**
	 * id names the item complained about and type its kind, sent as a decimal string, e.g. type 2
	 * becomes "2".
	 */
	public void addComplain(String id, String reason_id, int type) {
		if (mAddComplainView != null) {
			mAddComplainView.showLoading("正在投诉...");
			Map<String, String> params = API.getUserTokenMap();
			params.put("xxgfUserId", API.getUserId());
			params.put("dependType", type + "");
			params.put("dependId", id);
			params.put("tousuType", reason_id);// 投诉类型，从/dct/values接口获取
			// On success the view is told through addComplainSuccess; the error listener carries a
			// fallback message for a failed submit.
			ZmVolley.request(new ZmStringRequest("http://www.server.example/jeesite/app/xxgf/tousu/add", params, new VolleySuccessListener(mAddComplainView, "投诉", 3) {
				@Override
				public void onSuccessResponse(String response) {
					mAddComplainView.addComplainSuccess();
				}
			}, new VolleyErrorListener(mAddComplainView, "投诉", "投诉失败，请稍后再试！")), mAddComplainView.getRequestTag());
		}
	}
}
