/*
 * Backs a publish screen with three kinds of post. It loads the choices each kind needs
 * (collection categories, competition topics for the user, soldier types), uploads a single video,
 * and posts the finished content. Attach and detach are forwarded to UploadImgPresenter so the
 * parent's logic runs with the same view. Ids from the loaded lists come back as category_id to
 * addNews, and uploaded video results go to the view, which passes them on as video. Every call
 * does nothing while no view is attached.
 */
package cn.melvirio.garmerix.presenter;

import android.text.TextUtils;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.CollectCategoryList;
import cn.melvirio.garmerix.bean.SoldierType;
import cn.melvirio.garmerix.bean.StudyRaceTopicList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.AddNewsView;

import java.io.File;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;
import zm.http.volley.request.ZmUploadRequest;

public class AddNewsPresenter extends UploadImgPresenter {

	protected AddNewsView mAddNewsView;

	@Override
	public void onAttach(IBaseView view) {
		// super runs first so the parent presenter's attach logic still happens for this view.
		super.onAttach(view);
		if (view instanceof AddNewsView) {
			mAddNewsView = (AddNewsView) view;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mAddNewsView != null) {
			mAddNewsView = null;
		}
	}

	public void getCategoryList() {
		if (mAddNewsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("type", "xxgf_jp_type");// 字典类型，固定传递常量值xxgf_jp_type
			ZmVolley.request(new ZmStringRequest("http://www.server.example/jeesite/app/xxgf/dct/values", params, new VolleyDatasListener<CollectCategoryList>(mAddNewsView, "红色收藏分类", CollectCategoryList.class) {
				@Override
				public void onDatasResponse(List<CollectCategoryList> datas) {
					mAddNewsView.setCategoryList(datas);
				}
			}, new VolleyErrorListener(mAddNewsView, "红色收藏分类")), mAddNewsView.getRequestTag());
		}
	}

	/**
	 * Sends the user id, so the topics returned depend on the current user.
	 */
	public void getTopicList() {
		if (mAddNewsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("xxgfUserId", API.getUserId());// 用户id
			ZmVolley.request(new ZmStringRequest("http://www.server.example/jeesite/app/xxgf/xxjsBm/titles", params, new VolleyDatasListener<StudyRaceTopicList>(mAddNewsView, "学习竞赛话题", 2, StudyRaceTopicList.class) {
				@Override
				public void onDatasResponse(List<StudyRaceTopicList> datas) {
					mAddNewsView.setStudyRaceTopicList(datas);
				}
			}, new VolleyErrorListener(mAddNewsView, "学习竞赛话题")), mAddNewsView.getRequestTag());
		}
	}

	public void getSoldierType() {
		if (mAddNewsView != null) {
			Map<String, String> params = API.getUserTokenMap();
			params.put("type", "xxgf_soldier_type");// 字典类型，固定传递常量值xxgf_soldier_type
			ZmVolley.request(new ZmStringRequest("http://www.server.example/jeesite/app/xxgf/dct/values", params, new VolleyDatasListener<SoldierType>(mAddNewsView, "兵种", SoldierType.class) {
				@Override
				public void onDatasResponse(List<SoldierType> datas) {
					mAddNewsView.setSoldierType(datas);
				}
			}, new VolleyErrorListener(mAddNewsView, "兵种")), mAddNewsView.getRequestTag());
		}
	}

	public void uploadVideo(final int position, File file, String model) {
		// A null or missing file does nothing, not even the loading message.
		if (mAddNewsView != null && file != null && file.exists()) {
			mAddNewsView.showLoading("正在上传视频...");
			Map<String, String> params = API.getUserTokenMap();
			params.put("type", "video");
			params.put("model", model);// 模块
			// ZmUploadRequest takes the error listener before the success listener, then the form
			// field name, the file and the extra params.
			ZmVolley.request(new ZmUploadRequest("http://www.server.example/jeesite/app/xxgf/upload/upFile", new VolleyErrorListener(mAddNewsView, "上传视频", "上传视频失败，请稍后再试！"), new VolleyDatasListener<String>(mAddNewsView, "上传视频", 3, String.class) {
				@Override
				public void onDatasResponse(List<String> datas) {
					// A null or empty result is ignored, and the view is checked again because
					// onDetach may have cleared it before the response arrived.
					if (datas != null && datas.size() > 0) {
						if (mAddNewsView != null) {
							// position is handed back so the view knows which slot the uploaded
							// video belongs to.
							mAddNewsView.uploadVideoSuccess(position, datas);
						}
					}
				}
			}, "file", file, params), mAddNewsView.getRequestTag());
		}
	}

	/**
	 * type picks the endpoint and the field names: 1 sends category_id as the category, 2 sends it
	 * as the topic id along with category_name as the topic title, 3 sends it as the soldier type
	 * and posts images under "imgs" instead of "img". category_name is used only for type 2.
	 */
	public void addNews(int type, String category_id, String title, String content, String image, String video, String category_name) {
		if (mAddNewsView != null) {
			String url = null;
			Map<String, String> params = API.getUserTokenMap();
			switch (type) {
			case 1:
				url = "http://www.server.example/jeesite/app/xxgf/jpsc/add";
				params.put("type", category_id);// 分类
				params.put("xxgfUserId", API.getUserId());// 用户id
				params.put("content", content);// 内容
				params.put("title", title);// 标题
				// Derived from video, e.g. null or "" gives "0" and any non-empty address gives
				// "1"; the same rule holds in all three branches.
				params.put("hasVideo", TextUtils.isEmpty(video) ? "0" : "1");// 是否存在视频0不存在1存在
				params.put("videoUrl", video);// 视频URL路径
				params.put("img", image);// 图片路径
				break;
			case 2:
				url = "http://www.server.example/jeesite/app/xxgf/jszs/add";
				params.put("title", title);// 学习竞赛标题
				params.put("img", image);// 图片路径
				params.put("content", content);// 内容
				params.put("videoUrl", video);// 视频URL路径
				params.put("xxgfUserId", API.getUserId());// 用户id
				params.put("jsTitle", category_name);// 学习竞赛话题
				params.put("jsId", category_id);// 学习竞赛话题ID
				params.put("hasVideo", TextUtils.isEmpty(video) ? "0" : "1");// 是否存在视频0不存在1存在
				break;
			case 3:
				url = "http://www.server.example/jeesite/app/xxgf/yydb/add";
				params.put("xxgfUserId", API.getUserId());// 用户id
				params.put("hasVideo", TextUtils.isEmpty(video) ? "0" : "1");// 是否存在视频0不存在1存在
				params.put("soldierType", category_id);// 兵种
				params.put("videoUrl", video);// 视频URL路径
				params.put("content", content);// 内容
				params.put("imgs", image);// 图片路径
				params.put("title", title);// 标题
				break;
			}
			// The loading message appears only once the params are built, just before the request
			// is sent.
			mAddNewsView.showLoading("正在发布...");
			// On success the view is told through addNewsSuccess; the error listener carries a
			// fallback message for a failed publish.
			ZmVolley.request(new ZmStringRequest(url, params, new VolleySuccessListener(mAddNewsView, "发布信息", 3) {
				@Override
				public void onSuccessResponse(String response) {
					mAddNewsView.addNewsSuccess();
				}
			}, new VolleyErrorListener(mAddNewsView, "发布信息", "发布失败，请稍后再试！")), mAddNewsView.getRequestTag());
		}
	}
}
