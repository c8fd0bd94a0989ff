/*
 * Fetches the soldier-type values for a SoldierTypeView on top of PullToRefreshVolleyPresenter,
 * delegating attach and detach to that parent first. One request asks the values endpoint for the
 * "xxgf_soldier_type" type. A single list is shared by the success listener and the error
 * listener, so the view receives a list in both cases.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.PullToRefreshVolleyPresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.SoldierType;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.SoldierTypeView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class SoldierTypePresenter extends PullToRefreshVolleyPresenter {

	protected SoldierTypeView mSoldierTypeView;

	@Override
	public void onAttach(IBaseView view) {
		super.onAttach(view);
		if (view instanceof SoldierTypeView) {
			mSoldierTypeView = (SoldierTypeView) view;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mSoldierTypeView != null) {
			mSoldierTypeView = null;
		}
	}

	/**
	 * 获取兵种数据
	 */
	public void getSoldierType() {
		if (mSoldierTypeView != null) {
			// This final list is captured by both anonymous listeners; it is filled only by
			// onDatasResponse and starts empty.
			final List<SoldierType> list = new ArrayList<SoldierType>();
			Map<String, String> params = API.getUserTokenMap();
			params.put("type", "xxgf_soldier_type");
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/dct/values", params, new VolleyDatasListener<SoldierType>(mSoldierTypeView, "兵种", SoldierType.class) {

				@Override
				public void onDatasResponse(List<SoldierType> datas) {
					list.addAll(datas);
				}

				@Override
				public void onResponse(String response) {
					super.onResponse(response);
					// The view is called after super.onResponse returns, whether or not items were
					// added, so it may receive an empty list.
					mSoldierTypeView.setSoldierType(list);
				}

			}, new VolleyErrorListener(mSoldierTypeView, "兵种") {

				@Override
				public void onErrorResponse(VolleyError error) {
					super.onErrorResponse(error);
					// On failure the same list, normally still empty, is still given to the view
					// after the default error handling.
					mSoldierTypeView.setSoldierType(list);
				}

			});
			ZmVolley.request(request, mSoldierTypeView.getRequestTag());
		}
	}

}
