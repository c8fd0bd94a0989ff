/*
 * Loads the details of one skill for a SkillDetailsView and shows the first returned item. The
 * request carries only the token map and the skill id, and it is queued under the view's request
 * tag. Calls made while no matching view is attached do nothing.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.SkillDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.SkillDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class SkillDetailsPresenter extends BasePresenter {

	protected SkillDetailsView mSkillDetailsView;

	@Override
	public void onAttach(IBaseView view) {
		if (view instanceof SkillDetailsView) {
			mSkillDetailsView = (SkillDetailsView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mSkillDetailsView != null) {
			mSkillDetailsView = null;
		}
	}

	/**
	 * 获取技能详情
	 */
	public void getSkillDetails(String id) {
		if (mSkillDetailsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			// Unlike the course presenters, no user id is added; only the skill id is sent.
			params.put("id", id);
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/jsjnCourse/list", params, new VolleyDatasListener<SkillDetails>(mSkillDetailsView, "技能详情", SkillDetails.class) {

				@Override
				public void onDatasResponse(List<SkillDetails> datas) {
					// The endpoint returns a list, but only its first item is given to
					// setSkillDetails, and an empty or null list gives no callback.
					if (datas != null && datas.size() > 0) {
						mSkillDetailsView.setSkillDetails(datas.get(0));
					}
				}

			}, new VolleyErrorListener(mSkillDetailsView, "技能详情"));
			ZmVolley.request(request, mSkillDetailsView.getRequestTag());
		}
	}

}
