package cn.melvirio.aframework.listener;

import android.text.TextUtils;

import com.android.volley.Response;

import cn.melvirio.aframework.app.AfApplication;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.JsonUtils;
import cn.melvirio.aframework.view.IBaseView;

/**
 * Takes a server answer: a success goes to onSuccessResponse, a failure ends the loading state.
 * hintType: 1 shows no server message; 2 shows the message of a failure; 3 also ends the loading
 * state on success and shows the message of a success.
 */
public abstract class VolleySuccessListener implements Response.Listener<String> {

    protected IBaseView mView;
    protected String tag;
    protected int hintType;

    public VolleySuccessListener(IBaseView view, String tag) {
        this(view, tag, 1);
    }

    public VolleySuccessListener(IBaseView view, String tag, int hintType) {
        this.mView = view;
        this.tag = tag;
        this.hintType = hintType;
    }

    @Override
    public void onResponse(String result) {
        AtyUtils.i(tag, result);
        String msg = JsonUtils.getMsg(result);
        if (JsonUtils.filterJson(result)) {
            if (hintType >= 3) {
                if (mView != null) {
                    mView.dismissLoading();
                }
                hint(msg);
            }
            onSuccessResponse(result);
        } else {
            if (mView != null) {
                mView.dismissLoading();
            }
            if (hintType >= 2) {
                hint(msg);
            }
        }
    }

    private void hint(String msg) {
        if (!TextUtils.isEmpty(msg) && AfApplication.getAppContext() != null) {
            AtyUtils.showShort(AfApplication.getAppContext(), msg, false);
        }
    }

    public abstract void onSuccessResponse(String result);
}
