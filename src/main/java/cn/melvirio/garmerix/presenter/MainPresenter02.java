/*
 * Loads the course category list for MainView02, adding to the banner behaviour inherited from
 * BannerPresenter. getCategoryList sends the user token map with no extra fields. It passes the
 * parsed list straight to setCategoryList.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.CourseCategoryList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.MainView02;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class MainPresenter02 extends BannerPresenter {

    protected MainView02 mMainView;

    @Override
    public void onAttach(IBaseView view) {
        super.onAttach(view);
        if (view instanceof MainView02) {
            mMainView = (MainView02) view;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mMainView != null) {
            mMainView = null;
        }
    }

    /**
     * 获取课程分类
     */
    public void getCategoryList() {
        // A MainView02 must be attached before this call, because getRequestTag is called on
        // mMainView when the request is queued.
        Map<String, String> map = API.getUserTokenMap();
        ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/jsllType/list", map, new VolleyDatasListener<CourseCategoryList>(mMainView, "课程分类", CourseCategoryList.class) {

            @Override
            public void onDatasResponse(List<CourseCategoryList> datas) {
                // The view is checked again when the response arrives, because onDetach may have
                // cleared it while the request was pending.
                if (mMainView != null) {
                    mMainView.setCategoryList(datas);
                }
            }
        }, new VolleyErrorListener(mMainView, "课程分类"));
        ZmVolley.request(request, mMainView.getRequestTag());
    }

}
