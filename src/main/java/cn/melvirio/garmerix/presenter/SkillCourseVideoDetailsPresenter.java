/*
 * Extends CollectPresenter to load one action's details for a SkillCourseVideoDetailsView, keeping
 * the inherited behaviour alongside its own. Attach and detach first delegate to the parent and
 * then store or clear this class's typed view. The details request sends the action id and the
 * user id, and it hands only the first returned item to the view.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.SkillCourseVideoDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.SkillCourseVideoDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class SkillCourseVideoDetailsPresenter extends CollectPresenter {

	protected SkillCourseVideoDetailsView mSkillCourseVideoDetailsView;

	@Override
	public void onAttach(IBaseView view) {
		// super runs first so CollectPresenter does its own attach for the same view before the
		// typed reference is stored.
		super.onAttach(view);
		if (view instanceof SkillCourseVideoDetailsView) {
			mSkillCourseVideoDetailsView = (SkillCourseVideoDetailsView) view;
		}
	}

	@Override
	public void onDetach() {
		// The parent is detached before the typed reference is cleared, mirroring the order used
		// in onAttach.
		super.onDetach();
		if (mSkillCourseVideoDetailsView != null) {
			mSkillCourseVideoDetailsView = null;
		}
	}

	/**
	 * 获取动作详情
	 */
	public void getSkillCourseVideoDetails(String id) {
		if (mSkillCourseVideoDetailsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("id", id);
			params.put("xxgfUserId", API.getUserId());
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/actionList/detail", params, new VolleyDatasListener<SkillCourseVideoDetails>(mSkillCourseVideoDetailsView, "动作详情", SkillCourseVideoDetails.class) {

				@Override
				public void onDatasResponse(List<SkillCourseVideoDetails> datas) {
					// A null or empty response produces no callback, so the view keeps whatever it
					// showed before.
					if (datas != null && datas.size() > 0) {
						mSkillCourseVideoDetailsView.setSkillCourseVideoDetails(datas.get(0));
					}
				}

			}, new VolleyErrorListener(mSkillCourseVideoDetailsView, "动作详情"));
			ZmVolley.request(request, mSkillCourseVideoDetailsView.getRequestTag());
		}
	}

}
