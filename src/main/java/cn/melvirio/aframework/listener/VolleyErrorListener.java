package cn.melvirio.aframework.listener;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import cn.melvirio.aframework.app.AfApplication;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.view.IBaseView;

/**
 * Takes a failed request: ends the loading state and shows the given message, if any.
 */
public class VolleyErrorListener implements Response.ErrorListener {

    protected IBaseView mView;
    protected String tag;
    protected String errorMsg;

    public VolleyErrorListener(IBaseView view, String tag) {
        this(view, tag, null);
    }

    public VolleyErrorListener(IBaseView view, String tag, String errorMsg) {
        this.mView = view;
        this.tag = tag;
        this.errorMsg = errorMsg;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AtyUtils.i(tag, "request failed: " + error);
        if (mView != null) {
            mView.dismissLoading();
        }
        if (!TextUtils.isEmpty(errorMsg) && AfApplication.getAppContext() != null) {
            AtyUtils.showShort(AfApplication.getAppContext(), errorMsg, false);
        }
    }
}
