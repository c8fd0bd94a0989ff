/*
 * Fetches the details of one training result for an attached SkillCourseResultDetailsView and
 * passes them to the view. The request carries the token map, the result id and the current user
 * id, and it is queued under the view's request tag. Calls made before onAttach has received a
 * matching view, or after onDetach, do nothing.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.SkillCourseResultDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.SkillCourseResultDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class SkillCourseResultDetailsPresenter extends BasePresenter {

	protected SkillCourseResultDetailsView mSkillCourseResultDetailsView;

	@Override
	public void onAttach(IBaseView view) {
		if (view instanceof SkillCourseResultDetailsView) {
			mSkillCourseResultDetailsView = (SkillCourseResultDetailsView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mSkillCourseResultDetailsView != null) {
			mSkillCourseResultDetailsView = null;
		}
	}

	/**
	 * 获取训练成果详情
	 */
	public void getSkillCourseResultDetails(String id) {
		if (mSkillCourseResultDetailsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("id", id);
			// The id is paired with the current user id, as in the course-details request.
			params.put("xxgfUserId", API.getUserId());
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/userAchievement/detail", params, new VolleyDatasListener<SkillCourseResultDetails>(mSkillCourseResultDetailsView, "训练成果详情", SkillCourseResultDetails.class) {

				@Override
				public void onDatasResponse(List<SkillCourseResultDetails> datas) {
					// Only the first item is shown; a null or empty list leaves the view without
					// any callback.
					if (datas != null && datas.size() > 0) {
						mSkillCourseResultDetailsView.setSkillCourseResultDetails(datas.get(0));
					}
				}

			}, new VolleyErrorListener(mSkillCourseResultDetailsView, "训练成果详情"));
			ZmVolley.request(request, mSkillCourseResultDetailsView.getRequestTag());
		}
	}

}
