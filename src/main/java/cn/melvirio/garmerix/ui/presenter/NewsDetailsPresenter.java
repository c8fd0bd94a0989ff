/*
 * Fetches one news item for the detail view. getNewsDetails maps the page type to the module in
 * the detail URL and sends the token map with the user and item ids. It then hands the first
 * returned item to the view. onAttach keeps the view only if it is a NewsDetailsView and onDetach
 * clears it, so a call made while no such view is attached sends nothing.
 */
package cn.melvirio.garmerix.ui.presenter;

import android.text.TextUtils;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.NewsDetails;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.CollectPresenter;
import cn.melvirio.garmerix.ui.view.NewsDetailsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * The old news detail screen's presenter (the name cn.melvirio.garmerix.presenter.NewsDetailsPresenter is the Rx
 * screens'): loads one item of the list that the page type names, and collects it as its parent does.
 */
public class NewsDetailsPresenter extends CollectPresenter {

    /**
     * Null when the attached view is not a NewsDetailsView, and after onDetach.
     */
    protected NewsDetailsView mNewsDetailsView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        super.onAttach(iBaseView);
        if (iBaseView instanceof NewsDetailsView) {
            mNewsDetailsView = (NewsDetailsView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mNewsDetailsView = null;
    }

    /**
     * Types without a case (3, 4, 5, 7, 11 or any other) leave model empty and send no request.
     * For example, type 2 selects "jsdt", the type FourthFragment02 opens.
     */
    public void getNewsDetails(int type, String id) {
        // the page types of the lists that open this screen, and their modules
        String model = "";
        switch (type) {
            case 1:
                model = "jsrd";
                break;
            case 2:
                model = "jsdt";
                break;
            case 6:
                model = "yydb";
                break;
            case 8:
                model = "jmrh";
                break;
            case 9:
                model = "zg";
                break;
            case 10:
                model = "yxsj";
                break;
            case 12:
                model = "szjy";
                break;
        }
        if (mNewsDetailsView != null && !TextUtils.isEmpty(model)) {
            Map<String, String> params = API.getUserTokenMap();
            params.put("xxgfUserId", API.getUserId());
            params.put("id", id);
            // The request carries the view's request tag, taken while the view is still attached.
            ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/" + model + "/detail", params, new VolleyDatasListener<NewsDetails>(mNewsDetailsView, "详情", NewsDetails.class) {

                @Override
                public void onDatasResponse(List<NewsDetails> datas) {
                    // Checks the view again because the answer may come after onDetach. Only the
                    // first item is used, and an empty list changes nothing.
                    if (datas != null && datas.size() > 0 && mNewsDetailsView != null) {
                        mNewsDetailsView.setNewsDetails(datas.get(0));
                    }
                }
            }, new VolleyErrorListener(mNewsDetailsView, "详情")), mNewsDetailsView.getRequestTag());
        }
    }
}
