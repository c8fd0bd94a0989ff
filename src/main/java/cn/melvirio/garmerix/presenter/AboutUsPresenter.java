/*
 * Loads the about data for an attached AboutUsView and hands the first record to it. The view is
 * held only between onAttach and onDetach, and getAboutUsData does nothing while none is attached.
 * The request is tagged with the view's request tag.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.AboutUsData;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.AboutUsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class AboutUsPresenter extends BasePresenter {

	protected AboutUsView mAboutUsView;

	@Override
	public void onAttach(IBaseView view) {
		// A view of any other type leaves the field unchanged, so it stays null if never set.
		if (view instanceof AboutUsView) {
			mAboutUsView = (AboutUsView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mAboutUsView != null) {
			mAboutUsView = null;
		}
	}

	public void getAboutUsData() {
		if (mAboutUsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			ZmVolley.request(new ZmStringRequest("http://www.server.example/jeesite/app/xxgf/config/values", params, new VolleyDatasListener<AboutUsData>(mAboutUsView, "关于我们", AboutUsData.class) {
				@Override
				public void onDatasResponse(List<AboutUsData> datas) {
					// Only the first record is used; a null or empty list leaves the view
					// untouched.
					if (datas != null && datas.size() > 0) {
						mAboutUsView.setAboutUsData(datas.get(0));
					}
				}
			}, new VolleyErrorListener(mAboutUsView, "关于我们")), mAboutUsView.getRequestTag());
		}
	}

}
