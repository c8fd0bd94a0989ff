package cn.melvirio.aframework.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * Loads list pages with Volley.
 */
public class PullToRefreshVolleyPresenter extends PullToRefreshPresenter {

    @Override
    public void getDatas(String url, Map<String, String> params) {
        if (mPullToRefreshView == null) {
            return;
        }
        ZmVolley.request(new ZmStringRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (mPullToRefreshView != null) {
                    mPullToRefreshView.onSuccessResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mPullToRefreshView != null) {
                    mPullToRefreshView.onFailedResponse(String.valueOf(error.getMessage()));
                }
            }
        }), mPullToRefreshView.getRequestTag());
    }
}
