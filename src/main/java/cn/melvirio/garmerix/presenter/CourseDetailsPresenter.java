/*
 * Loads one course's details, and through CollectPresenter the same screen can toggle the course
 * as a favourite. getCourseDetails sends the course id with the current user id and passes the
 * first parsed CourseDetails to the view. Attach and detach chain to the parent, so both view
 * fields are set and cleared together.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.CourseDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.CourseDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class CourseDetailsPresenter extends CollectPresenter {

    protected CourseDetailsView mCourseDetailsView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        // When the view also implements CollectView, the parent keeps it for addCollect. Otherwise
        // favourite calls do nothing.
        super.onAttach(iBaseView);
        if (iBaseView instanceof CourseDetailsView) {
            mCourseDetailsView = (CourseDetailsView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCourseDetailsView != null) {
            mCourseDetailsView = null;
        }
    }

    public void getCourseDetails(String id) {
        if (mCourseDetailsView != null) {
            Map<String, String> map = API.getUserTokenMap();
            map.put("id", id);
            map.put("xxgfUserId", API.getUserId());
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/jsll/detail", map, new VolleyDatasListener<CourseDetails>(mCourseDetailsView, "课程详情", CourseDetails.class) {

                @Override
                public void onDatasResponse(List<CourseDetails> datas) {
                    // The response is a list even for one course. Only the first element is shown,
                    // and a null or empty list is ignored.
                    if (datas != null && datas.size() > 0) {
                        mCourseDetailsView.setCourseDetails(datas.get(0));
                    }
                }
            }, new VolleyErrorListener(mCourseDetailsView, "课程详情")), mCourseDetailsView.getRequestTag());
        }
    }

}
