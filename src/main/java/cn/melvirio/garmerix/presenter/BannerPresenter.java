/*
 * Fetches banner entries for a screen. getBannerList sends the requested type as dependType and
 * passes the parsed BannerList entries to the attached IBannerView. It extends
 * PullToRefreshVolleyPresenter and chains its attach and detach calls, so the parent presenter
 * sees the same view.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.PullToRefreshVolleyPresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.BannerList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.IBannerView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class BannerPresenter extends PullToRefreshVolleyPresenter {

    protected IBannerView mBannerView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        super.onAttach(iBaseView);
        if (iBaseView instanceof IBannerView) {
            mBannerView = (IBannerView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mBannerView != null) {
            mBannerView = null;
        }
    }

    public void getBannerList(int type) {
        if (mBannerView != null) {
            Map<String, String> map = API.getUserTokenMap();
            // The int is turned into its decimal string; for example, type 2 becomes "2".
            map.put("dependType", type + "");
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/banner/list", map, new VolleyDatasListener<BannerList>(mBannerView, "轮播图", BannerList.class) {

                @Override
                public void onDatasResponse(List<BannerList> datas) {
                    // The view is checked again here because the response arrives later, and
                    // onDetach may have cleared the field in the meantime.
                    if (mBannerView != null) {
                        mBannerView.setBannerList(datas);
                    }
                }
            }, new VolleyErrorListener(mBannerView, "轮播图")), mBannerView.getRequestTag());
        }
    }

}
