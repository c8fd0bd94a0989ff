/*
 * Submits extra identity material for the current user. completeUserInfo shows a loading message,
 * sends three uploaded-image URLs keyed to the user id, and on success tells the view through
 * completeUserInfoSuccess. Attach and detach chain to UserInfoPresenter, so the same view also
 * receives the inherited user-info results.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.presenter.UserInfoPresenter;
import cn.melvirio.garmerix.view.CompleteUserInfoView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class CompleteUserInfoPresenter extends UserInfoPresenter {

    protected CompleteUserInfoView mCompleteUserInfoView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        super.onAttach(iBaseView);
        if (iBaseView instanceof CompleteUserInfoView) {
            mCompleteUserInfoView = (CompleteUserInfoView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCompleteUserInfoView != null) {
            mCompleteUserInfoView = null;
        }
    }

    public void completeUserInfo(String idCodeQUrl, String idCodeHUrl, String retireProveUrl) {
        if (mCompleteUserInfoView != null) {
            mCompleteUserInfoView.showLoading("正在完善资料...");
            Map<String, String> map = API.getUserTokenMap();
            // The current user's id fills the id key here, while the other presenters send it as
            // xxgfUserId.
            map.put("id", API.getUserId());
            // The two ID image URLs and the proof URL are passed through unchecked, and an empty
            // string is sent as it is.
            map.put("idCodeQUrl", idCodeQUrl);
            map.put("idCodeHUrl", idCodeHUrl);
            map.put("retireProveUrl", retireProveUrl);
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/user/addInfo", map, new VolleySuccessListener(mCompleteUserInfoView, "完善资料", 3) {

                @Override
                public void onSuccessResponse(String result) {
                    mCompleteUserInfoView.completeUserInfoSuccess();
                }
            }, new VolleyErrorListener(mCompleteUserInfoView, "完善资料", "完善资料失败，请稍后再试！")), mCompleteUserInfoView.getRequestTag());
        }
    }

}
