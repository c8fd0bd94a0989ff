/*
 * Handles sign-up for a study competition. getFz loads the group options for one competition, and
 * applyStudyRace submits the registration, including the chosen group, for that same competition
 * id. Both requests start from API's token map, send the competition id as xxjsId, and are skipped
 * while no ApplyStudyRaceView is attached. onAttach and onDetach chain to UserInfoPresenter, so
 * one view serves both the inherited user-info calls and these.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.FzInfo;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.presenter.UserInfoPresenter;
import cn.melvirio.garmerix.view.ApplyStudyRaceView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ApplyStudyRacePresenter extends UserInfoPresenter {

    protected ApplyStudyRaceView mApplyStudyRaceView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        super.onAttach(iBaseView);
        if (iBaseView instanceof ApplyStudyRaceView) {
            mApplyStudyRaceView = (ApplyStudyRaceView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mApplyStudyRaceView != null) {
            mApplyStudyRaceView = null;
        }
    }

    /**
     * Every argument is sent unvalidated under its own form key, with avatar sent as icon and
     * nick_name as account. The signed-in user id is added from API, so callers do not pass it.
     */
    public void applyStudyRace(String id, String avatar, String nick_name, String area, String name, String phone, String fz, String studentId, String remarks) {
        if (mApplyStudyRaceView != null) {
            mApplyStudyRaceView.showLoading("正在报名学习竞赛...");
            Map<String, String> map = API.getUserTokenMap();
            map.put("xxgfUserId", API.getUserId());
            map.put("xxjsId", id);
            map.put("icon", avatar);
            map.put("account", nick_name);
            map.put("area", area);
            map.put("name", name);
            map.put("phone", phone);
            map.put("fz", fz);
            map.put("studentId", studentId);
            map.put("remarks", remarks);
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/xxjsBm/bm", map, new VolleySuccessListener(mApplyStudyRaceView, "报名学习竞赛", 3) {

                @Override
                public void onSuccessResponse(String result) {
                    mApplyStudyRaceView.applyStudyRaceSuccess();
                }
            }, new VolleyErrorListener(mApplyStudyRaceView, "", "报名学习竞赛失败，请稍后再试！")), mApplyStudyRaceView.getRequestTag());
        }
    }

    public void getFz(String id) {
        if (mApplyStudyRaceView != null) {
            Map<String, String> map = API.getUserTokenMap();
            map.put("xxjsId", id);
            // The group options come from the dictionary list request, filtered by xxjsId.
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/dct/list", map, new VolleyDatasListener<FzInfo>(mApplyStudyRaceView, "报名分组", FzInfo.class) {

                @Override
                public void onDatasResponse(List<FzInfo> datas) {
                    // A null or empty result never reaches setFzInfo, so the view keeps whatever
                    // groups it already shows.
                    if (datas != null && datas.size() > 0) {
                        mApplyStudyRaceView.setFzInfo(datas);
                    }
                }
            }, new VolleyErrorListener(mApplyStudyRaceView, "")), mApplyStudyRaceView.getRequestTag());
        }
    }

}
