/*
 * Fetches the latest app version record for a VersionView by sending the token map with type "1".
 * The first parsed Appversion is passed to setVersion. No loading message is shown. An empty
 * response leaves the view untouched, and failures go to the VolleyErrorListener.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.Appversion;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.VersionView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class VersionPresenter extends BasePresenter {

	protected VersionView mVersionView;

	@Override
	public void onAttach(IBaseView iView) {
		if (iView instanceof VersionView) {
			this.mVersionView = (VersionView) iView;
		}
	}

	@Override
	public void onDetach() {
		if (mVersionView != null) {
			mVersionView = null;
		}
	}

	/**
	 * Skipped entirely when no VersionView is attached, so it has an effect only after onAttach
	 * and before onDetach.
	 */
	public void getVersion() {
		if (mVersionView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("type", "1");
			ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/version/lastVersion", params, new VolleyDatasListener<Appversion>(mVersionView, "版本更新", Appversion.class) {

				@Override
				public void onDatasResponse(List<Appversion> datas) {
					if (datas != null && datas.size() > 0) {
						mVersionView.setVersion(datas.get(0));
					}
				}
			}, new VolleyErrorListener(mVersionView, "版本更新")), this.mVersionView.getRequestTag());
		}
	}
}
