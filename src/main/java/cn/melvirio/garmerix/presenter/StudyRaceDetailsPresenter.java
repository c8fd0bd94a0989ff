/*
 * Loads either a competition-registration detail or a competition-result detail for a
 * StudyRaceDetailsView, depending on the type argument. Both cases share the token map, the id
 * parameter, the listener and the label, and they differ only in the endpoint and in whether the
 * user id is added. The first returned item is passed to setStudyRaceDetails.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.StudyRaceDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.StudyRaceDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class StudyRaceDetailsPresenter extends BasePresenter {

	protected StudyRaceDetailsView mStudyRaceDetailsView;

	@Override
	public void onAttach(IBaseView view) {
		if (view instanceof StudyRaceDetailsView) {
			mStudyRaceDetailsView = (StudyRaceDetailsView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mStudyRaceDetailsView != null) {
			mStudyRaceDetailsView = null;
		}
	}

	/**
	 * 获取竞赛报名/竞赛结果详情
	 */
	public void getStudyRaceDetails(int type, String id) {
		if (mStudyRaceDetailsView != null) {
			String url = null;
			Map<String, String> params = API.getUserTokenMap();
			params.put("id", id);
			// type 1 selects the xxjs detail endpoint and adds the user id; type 2 selects the
			// jsjg endpoint and sends only the id.
			switch (type) {
			case 1:
				url = "http://www.garmerix.example/jeesite/app/xxgf/xxjs/detail";
				params.put("xxgfUserId", API.getUserId());
				break;
			case 2:
				url = "http://www.garmerix.example/jeesite/app/xxgf/jsjg/detail";
				break;
			}
			// The label names both cases, "1" for registration and "2" for results, because one
			// listener serves either type.
			ZmStringRequest request = new ZmStringRequest(url, params, new VolleyDatasListener<StudyRaceDetails>(mStudyRaceDetailsView, "1竞赛报名2竞赛结果", StudyRaceDetails.class) {

				@Override
				public void onDatasResponse(List<StudyRaceDetails> datas) {
					// Only the first item is forwarded; an empty or null list gives no callback.
					if (datas != null && datas.size() > 0) {
						mStudyRaceDetailsView.setStudyRaceDetails(datas.get(0));
					}
				}

			}, new VolleyErrorListener(mStudyRaceDetailsView, "1竞赛报名2竞赛结果"));
			ZmVolley.request(request, mStudyRaceDetailsView.getRequestTag());
		}
	}

}
