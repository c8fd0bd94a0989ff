/*
 * Uploads one image or a batch of images for an UploadImgView and returns the server's list of
 * strings together with the caller's position, so the view can match results to the slot that
 * started the upload. Both paths send the token map plus type "img" and the caller's model, with
 * the file or files under the part name "file". Unlike the other presenters here, onAttach and
 * onDetach do not call the BasePresenter versions.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.UploadImgView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmUploadRequest;

public class UploadImgPresenter extends BasePresenter {

	protected UploadImgView mUploadImgView;

	@Override
	public void onAttach(IBaseView iView) {
		if (iView instanceof UploadImgView) {
			this.mUploadImgView = (UploadImgView) iView;
		}
	}

	@Override
	public void onDetach() {
		if (mUploadImgView != null) {
			mUploadImgView = null;
		}
	}

	/**
	 * Path overload: wraps the path in a File and delegates, so the existence check happens in the
	 * File overload.
	 */
	public void uploadImg(int position, String pathname, String model) {
		File file = new File(pathname);
		uploadImg(position, file, model);
	}

	public void uploadImg(final int position, File file, String model) {
		// A missing view, a null file or a path that does not exist means nothing is sent and no
		// loading message is shown.
		if (mUploadImgView != null && file != null && file.exists()) {
			mUploadImgView.showLoading("正在上传图片...");
			Map<String, String> params = API.getUserTokenMap();
			params.put("type", "img");
			params.put("model", model);
			ZmVolley.request(new ZmUploadRequest("http://www.app-server.example/jeesite/app/xxgf/upload/upFile", new VolleyErrorListener(mUploadImgView, "上传图片", "上传图片失败，请稍后再试！"), new VolleyDatasListener<String>(mUploadImgView, "上传图片", 3, String.class) {

				@Override
				public void onDatasResponse(List<String> datas) {
					// The view is checked again because it may have detached while the upload was
					// in flight.
					if (datas != null && datas.size() > 0 && mUploadImgView != null) {
						mUploadImgView.uploadImgSuccess(position, datas);
					}
				}
			}, "file", file, params), this.mUploadImgView.getRequestTag());
		}
	}

	/**
	 * Batch variant: each path becomes a File in list order and all are posted in one request to
	 * the multi-file endpoint; a null or empty list sends nothing.
	 */
	public void uploadImg(final int position, List<String> pathList, String model) {
		if (pathList != null && pathList.size() > 0) {
			List<File> fileList = new ArrayList<File>();
			for (int i = 0; i < pathList.size(); i++) {
				File file = new File(pathList.get(i));
				fileList.add(file);
			}
			mUploadImgView.showLoading("正在上传图片...");
			Map<String, String> params = API.getUserTokenMap();
			params.put("type", "img");
			params.put("model", model);
			ZmVolley.request(new ZmUploadRequest("http://www.app-server.example/jeesite/app/xxgf/upload/upFiles", new VolleyErrorListener(mUploadImgView, "上传图片", "上传图片失败，请稍后再试！"), new VolleyDatasListener<String>(mUploadImgView, "上传图片", 3, String.class) {

				@Override
				public void onDatasResponse(List<String> datas) {
					// position identifies the whole batch here, and datas is passed on in the
					// order the server returned it.
					if (datas != null && datas.size() > 0 && mUploadImgView != null) {
						mUploadImgView.uploadImgSuccess(position, datas);
					}
				}
			}, "file", fileList, params), this.mUploadImgView.getRequestTag());
		}
	}
}
