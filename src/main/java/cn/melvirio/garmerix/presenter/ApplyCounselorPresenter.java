/*
 * Drives a counselor sign-up screen with two requests. getUserTypeList fetches the identity
 * options for the form, and applyCounselor submits the filled form with image references. Both
 * start from API's user token map and do nothing when no ApplyCounselorView is attached. Both
 * report back through view callbacks. Because onAttach and onDetach chain to UploadImgPresenter,
 * the same view is attached to the parent presenter as well.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.UserTypeList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.ApplyCounselorView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ApplyCounselorPresenter extends UploadImgPresenter {

    protected ApplyCounselorView mApplyCounselorView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        super.onAttach(iBaseView);
        if (iBaseView instanceof ApplyCounselorView) {
            mApplyCounselorView = (ApplyCounselorView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mApplyCounselorView != null) {
            mApplyCounselorView = null;
        }
    }

    public void getUserTypeList() {
        if (mApplyCounselorView != null) {
            Map<String, String> map = API.getUserTokenMap();
            // The fixed dictionary type selects which option list the request asks for. The parsed
            // UserTypeList entries go to the view without the empty-list check that the detail
            // presenters apply.
            map.put("type", "xxgf_soldier_sf");
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/dct/values", map, new VolleyDatasListener<UserTypeList>(mApplyCounselorView, "用户身份", UserTypeList.class) {

                @Override
                public void onDatasResponse(List<UserTypeList> datas) {
                    mApplyCounselorView.setUserTypeList(datas);
                }
            }, new VolleyErrorListener(mApplyCounselorView, "用户身份")), mApplyCounselorView.getRequestTag());
        }
    }

    /**
     * Each parameter maps to one form key. name goes out as account, phone as tel and type_id as
     * userSf. img1 and img2 become the two ID image URLs, img3 becomes jnCertificates and imgs
     * becomes retireProveUrl. None of them is checked for null or empty here.
     */
    public void applyCounselor(String name, String phone, String type_id, String img1, String img2, String img3, String imgs) {
        if (mApplyCounselorView != null) {
            mApplyCounselorView.showLoading("正在报名...");
            Map<String, String> map = API.getUserTokenMap();
            map.put("xxgfUserId", API.getUserId());
            map.put("account", name);
            map.put("tel", phone);
            map.put("userSf", type_id);
            map.put("idCodeQUrl", img1);
            map.put("idCodeHUrl", img2);
            map.put("jnCertificates", img3);
            map.put("retireProveUrl", imgs);
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/fdy/Bm", map, new VolleySuccessListener(mApplyCounselorView, "报名", 3) {

                @Override
                public void onSuccessResponse(String result) {
                    mApplyCounselorView.applyCounselorSuccess();
                }
            }, new VolleyErrorListener(mApplyCounselorView, "报名", "报名失败，请稍后再试！")), mApplyCounselorView.getRequestTag());
        }
    }

}
