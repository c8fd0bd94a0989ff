/*
 * Drives a SkillCourseDetailsView with four requests for one course: its details, its action list,
 * its training results, and adding it to or removing it from the user's collection. Every method
 * guards on an attached view, builds parameters from API.getUserTokenMap, and queues a
 * ZmStringRequest under the view's request tag, so all four may be in flight together. Each
 * response is delivered to a dedicated setter or callback on the same view. The add/remove call
 * also shows a loading state before the request goes out.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.SkillCourseDetails;
import cn.melvirio.garmerix.bean.SkillCourseResultList;
import cn.melvirio.garmerix.bean.SkillCourseVideoList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.SkillCourseDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class SkillCourseDetailsPresenter extends BasePresenter {

	protected SkillCourseDetailsView mSkillCourseDetailsView;

	@Override
	public void onAttach(IBaseView view) {
		// Other view types are ignored, which leaves the field null and makes every request method
		// a no-op.
		if (view instanceof SkillCourseDetailsView) {
			mSkillCourseDetailsView = (SkillCourseDetailsView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mSkillCourseDetailsView != null) {
			mSkillCourseDetailsView = null;
		}
	}

	/**
	 * 获取课程详情
	 */
	public void getSkillCourseDetails(String id) {
		if (mSkillCourseDetailsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			// Details are fetched by course id together with the current user id.
			params.put("id", id);
			params.put("xxgfUserId", API.getUserId());
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/jsjnCourse/info", params, new VolleyDatasListener<SkillCourseDetails>(mSkillCourseDetailsView, "课程详情", SkillCourseDetails.class) {

				@Override
				public void onDatasResponse(List<SkillCourseDetails> datas) {
					// Only the first item of a non-empty list is used; a null or empty result
					// sends nothing to the view.
					if (datas != null && datas.size() > 0) {
						mSkillCourseDetailsView.setSkillCourseDetails(datas.get(0));
					}
				}

			}, new VolleyErrorListener(mSkillCourseDetailsView, "课程详情"));
			ZmVolley.request(request, mSkillCourseDetailsView.getRequestTag());
		}
	}

	/**
	 * 获取动作列表
	 */
	public void getSkillCourseVideoList(String id) {
		if (mSkillCourseDetailsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("courseId", id);
			// Always page 1 with this fixed page size, so the view gets a single page and this
			// presenter does no further paging.
			params.put("pageNo", "1");
			params.put("pageSize", "99999999");
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/actionList/list", params, new VolleyDatasListener<SkillCourseVideoList>(mSkillCourseDetailsView, "动作列表", SkillCourseVideoList.class) {

				@Override
				public void onDatasResponse(List<SkillCourseVideoList> datas) {
					// The list is forwarded unchecked, so a null or empty result reaches
					// setSkillCourseVideoList as it is, unlike the details call.
					mSkillCourseDetailsView.setSkillCourseVideoList(datas);
				}

			}, new VolleyErrorListener(mSkillCourseDetailsView, "动作列表"));
			ZmVolley.request(request, mSkillCourseDetailsView.getRequestTag());
		}
	}

	/**
	 * 获取训练成果
	 */
	public void getSkillCourseResultList(String id) {
		if (mSkillCourseDetailsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			// Same paging parameters as the action list, keyed by courseId, against the
			// achievement endpoint.
			params.put("courseId", id);
			params.put("pageNo", "1");
			params.put("pageSize", "99999999");
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/userAchievement/list", params, new VolleyDatasListener<SkillCourseResultList>(mSkillCourseDetailsView, "训练成果", SkillCourseResultList.class) {

				@Override
				public void onDatasResponse(List<SkillCourseResultList> datas) {
					mSkillCourseDetailsView.setSkillCourseResultList(datas);
				}

			}, new VolleyErrorListener(mSkillCourseDetailsView, "训练成果"));
			ZmVolley.request(request, mSkillCourseDetailsView.getRequestTag());
		}
	}

	/**
	 * 添加/取消课程
	 */
	public void addSkillCourse(final String id, final boolean isAdd) {
		if (mSkillCourseDetailsView != null) {
			// The loading text is chosen by isAdd and shown before the request is queued.
			mSkillCourseDetailsView.showLoading(isAdd ? "正在添加课程..." : "正在取消课程...");
			Map<String, String> params = API.getUserTokenMap();
			params.put("xxgfUserId", API.getUserId());
			// Adding and removing both go to collect/add with dependType fixed at "6" and the
			// course id as dependId; isAdd itself is never sent and only picks the loading text,
			// the error message and what the view receives.
			params.put("dependType", "6");
			params.put("dependId", id);
			ZmStringRequest request = new ZmStringRequest("http://www.garmerix.example/jeesite/app/xxgf/collect/add", params, new VolleySuccessListener(mSkillCourseDetailsView, "添加/取消课程", 3) {

				@Override
				public void onSuccessResponse(String result) {
					// id and isAdd are final so this anonymous listener can capture them and hand
					// them back unchanged to addSkillCourseSuccess.
					mSkillCourseDetailsView.addSkillCourseSuccess(id, isAdd);
				}

			}, new VolleyErrorListener(mSkillCourseDetailsView, "添加/取消课程", isAdd ? "添加课程失败，请稍后再试！" : "取消课程失败，请稍后再试！"));
			ZmVolley.request(request, mSkillCourseDetailsView.getRequestTag());
		}
	}

}
