/*
 * Loads the detail record of one collection item for the details screen. Through CollectPresenter,
 * the same screen can also add or remove the item as a favourite. getArmyCollectDetails sends the
 * item id and the current user id. The first element of the returned list is handed to
 * setArmyCollectDetails.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.ArmyCollectDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.ArmyCollectDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ArmyCollectDetailsPresenter extends CollectPresenter {

    protected ArmyCollectDetailsView mArmyCollectDetailsView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        // The parent also stores the view as its CollectView when the view implements that
        // interface, and addCollect needs that field.
        super.onAttach(iBaseView);
        if (iBaseView instanceof ArmyCollectDetailsView) {
            mArmyCollectDetailsView = (ArmyCollectDetailsView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mArmyCollectDetailsView != null) {
            mArmyCollectDetailsView = null;
        }
    }

    public void getArmyCollectDetails(String id) {
        if (mArmyCollectDetailsView != null) {
            Map<String, String> map = API.getUserTokenMap();
            map.put("xxgfUserId", API.getUserId());
            map.put("id", id);
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/jpsc/detail", map, new VolleyDatasListener<ArmyCollectDetails>(mArmyCollectDetailsView, "红色收藏详情", ArmyCollectDetails.class) {

                @Override
                public void onDatasResponse(List<ArmyCollectDetails> datas) {
                    // The server answers with a list, and only index 0 is used. A null or empty
                    // list leaves the view untouched.
                    if (datas != null && datas.size() > 0) {
                        mArmyCollectDetailsView.setArmyCollectDetails(datas.get(0));
                    }
                }
            }, new VolleyErrorListener(mArmyCollectDetailsView, "红色收藏详情")), mArmyCollectDetailsView.getRequestTag());
        }
    }

}
