/*
 * Uploads a training result for a course. addTrainResult shows a loading message on the attached
 * view, builds a form map from API's user token map plus the course id, the user id, the text and
 * an image string, and posts it through ZmVolley. On success the view's addTrainResultSuccess is
 * called. Failures go to a VolleyErrorListener that carries a fallback failure text. The view is
 * only held between onAttach and onDetach, and calls made outside that window do nothing.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.AddTrainResultView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class AddTrainResultPresenter extends UploadImgPresenter {

    protected AddTrainResultView mAddTrainResultView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        super.onAttach(iBaseView);
        // The cast is guarded, so a view of another type leaves the field null and addTrainResult
        // becomes a no-op.
        if (iBaseView instanceof AddTrainResultView) {
            mAddTrainResultView = (AddTrainResultView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mAddTrainResultView != null) {
            mAddTrainResultView = null;
        }
    }

    public void addTrainResult(String id, String content, String images) {
        if (mAddTrainResultView != null) {
            mAddTrainResultView.showLoading("正在上传训练成果...");
            Map<String, String> map = API.getUserTokenMap();
            map.put("courseId", id);
            map.put("xxgfUserId", API.getUserId());
            map.put("content", content);
            map.put("imgs", images);
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/userAchievement/add", map, new VolleySuccessListener(mAddTrainResultView, "上传训练成果", 3) {

                @Override
                public void onSuccessResponse(String result) {
                    mAddTrainResultView.addTrainResultSuccess();
                }
            }, new VolleyErrorListener(mAddTrainResultView, "上传训练成果", "上传训练成果失败，请稍后再试！")), mAddTrainResultView.getRequestTag());
        }
    }

}
