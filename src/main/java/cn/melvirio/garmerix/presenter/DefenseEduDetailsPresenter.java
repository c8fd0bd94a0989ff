/*
 * Loads one DefenseEduDetails record for its screen. getDefenseEduDetails posts the item id with
 * the current user id and hands the first parsed element to the view. This class extends
 * BasePresenter directly, and its onAttach and onDetach only set and clear its own view field.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.DefenseEduDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.DefenseEduDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class DefenseEduDetailsPresenter extends BasePresenter {

    protected DefenseEduDetailsView mDefenseEduDetailsView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        if (iBaseView instanceof DefenseEduDetailsView) {
            mDefenseEduDetailsView = (DefenseEduDetailsView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        if (mDefenseEduDetailsView != null) {
            mDefenseEduDetailsView = null;
        }
    }

    public void getDefenseEduDetails(String id) {
        // Calls made before onAttach or after onDetach are dropped without any message.
        if (mDefenseEduDetailsView != null) {
            Map<String, String> map = API.getUserTokenMap();
            map.put("xxgfUserId", API.getUserId());
            map.put("id", id);
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/gfjyXq/detail", map, new VolleyDatasListener<DefenseEduDetails>(mDefenseEduDetailsView, "需求详情", DefenseEduDetails.class) {

                @Override
                public void onDatasResponse(List<DefenseEduDetails> datas) {
                    // A null or empty list leaves the screen as it is, and elements after the
                    // first are ignored.
                    if (datas != null && datas.size() > 0) {
                        mDefenseEduDetailsView.setDefenseEduDetails(datas.get(0));
                    }
                }
            }, new VolleyErrorListener(mDefenseEduDetailsView, "需求详情")), mDefenseEduDetailsView.getRequestTag());
        }
    }

}
