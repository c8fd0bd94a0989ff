/*
 * Fetches the list of likes on one item for a PraiseView. getPraiseList sends the token map with
 * dependType and dependId. It expects a single PraiseListData wrapper in the response and unpacks
 * its size and list into setPraiseList.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.PraiseListData;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.PraiseView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 点赞
 */
public class PraisePresenter extends BasePresenter {

    protected PraiseView mPraiseView;

    @Override
    public void onAttach(IBaseView view) {
        // super.onAttach is not called here; the view is kept only in this typed field by this
        // method.
        if (view instanceof PraiseView) {
            mPraiseView = (PraiseView) view;
        }
    }

    @Override
    public void onDetach() {
        if (mPraiseView != null) {
            mPraiseView = null;
        }
    }

    /**
     * 获取点赞列表
     * @param type
     * @param id
     */
    public void getPraiseList(int type, String id) {
        if (mPraiseView != null) {
            Map<String, String> map = API.getUserTokenMap();
            // type is turned into text by appending an empty string; for example, 3 is sent as
            // "3".
            map.put("dependType", type + "");
            map.put("dependId", id);
            ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/love/list", map, new VolleyDatasListener<PraiseListData>(mPraiseView, "点赞列表", PraiseListData.class) {

                @Override
                public void onDatasResponse(List<PraiseListData> datas) {
                    if (datas != null && datas.size() > 0) {
                        // Only the first wrapper is read, and its size and list reach the view as
                        // separate arguments. Null or empty data leaves the view without a call.
                        PraiseListData data = datas.get(0);
                        mPraiseView.setPraiseList(data.size, data.list);
                    }
                }
            }, new VolleyErrorListener(mPraiseView, "点赞列表"));
            ZmVolley.request(request, mPraiseView.getRequestTag());
        }
    }


}
