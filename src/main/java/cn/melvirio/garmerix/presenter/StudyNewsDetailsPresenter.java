/*
 * Loads one competition-showcase detail for a StudyNewsDetailsView, building on CollectPresenter.
 * Attach and detach call the parent first, then keep or clear the typed view. The request sends
 * the user id and the item id, and only the first returned item reaches the view.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.StudyNewsDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.StudyNewsDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class StudyNewsDetailsPresenter extends CollectPresenter {

	protected StudyNewsDetailsView mStudyNewsDetailsView;

	@Override
	public void onAttach(IBaseView view) {
		// Delegating first keeps CollectPresenter attached to the same view this subclass stores.
		super.onAttach(view);
		if (view instanceof StudyNewsDetailsView) {
			mStudyNewsDetailsView = (StudyNewsDetailsView) view;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mStudyNewsDetailsView != null) {
			mStudyNewsDetailsView = null;
		}
	}

	/**
	 * 获取竞赛展示详情
	 */
	public void getStudyNewsDetails(String id) {
		if (mStudyNewsDetailsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			// The user id goes in alongside the item id, as in the other detail requests that also
			// need the user.
			params.put("xxgfUserId", API.getUserId());
			params.put("id", id);
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/jszs/detail", params, new VolleyDatasListener<StudyNewsDetails>(mStudyNewsDetailsView, "竞赛展示详情", StudyNewsDetails.class) {

				@Override
				public void onDatasResponse(List<StudyNewsDetails> datas) {
					// Null or empty results are dropped silently, with no view callback.
					if (datas != null && datas.size() > 0) {
						mStudyNewsDetailsView.setStudyNewsDetails(datas.get(0));
					}
				}

			}, new VolleyErrorListener(mStudyNewsDetailsView, "竞赛展示详情"));
			ZmVolley.request(request, mStudyNewsDetailsView.getRequestTag());
		}
	}

}
