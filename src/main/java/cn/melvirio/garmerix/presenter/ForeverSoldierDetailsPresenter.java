/*
 * Loads the detail record for one 永远的兵 entry and hands it to the attached view, adding to the
 * collection features inherited from CollectPresenter. onAttach must bind a
 * ForeverSoldierDetailsView before the call, since getForeverSoldierDetails does nothing while no
 * such view is bound. The request sends the user token map plus the entry id and the current
 * user's id. The response is parsed into a list, and only its first element is used.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.ForeverSoldierDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.ForeverSoldierDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ForeverSoldierDetailsPresenter extends CollectPresenter {

    protected ForeverSoldierDetailsView mForeverSoldierDetailsView;

    @Override
    public void onAttach(IBaseView view) {
        // super runs first so the parent presenter also gets the view.
        super.onAttach(view);
        if (view instanceof ForeverSoldierDetailsView) {
            mForeverSoldierDetailsView = (ForeverSoldierDetailsView) view;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mForeverSoldierDetailsView != null) {
            mForeverSoldierDetailsView = null;
        }
    }

    /**
     * 永远的兵详情
     * @param id
     */
    public void getForeverSoldierDetails(String id) {
        if (mForeverSoldierDetailsView != null) {
            Map<String, String> map = API.getUserTokenMap();
            map.put("id", id);// 永远的兵主键
            // The caller passes only the entry id; the visiting user's id comes from
            // API.getUserId.
            map.put("xxgfUserId", API.getUserId());// 访问用户id
            ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/yydb/detail", map, new VolleyDatasListener<ForeverSoldierDetails>(mForeverSoldierDetailsView, "永远的兵详情", ForeverSoldierDetails.class) {

                @Override
                public void onDatasResponse(List<ForeverSoldierDetails> datas) {
                    // A null or empty list produces no callback at all; for a list of three items
                    // only datas.get(0) reaches the view.
                    if (datas != null && datas.size() > 0) {
                        mForeverSoldierDetailsView.setForeverSoldierDetails(datas.get(0));
                    }
                }
            }, new VolleyErrorListener(mForeverSoldierDetailsView, "永远的兵详情"));
            ZmVolley.request(request, mForeverSoldierDetailsView.getRequestTag());
        }
    }

}
