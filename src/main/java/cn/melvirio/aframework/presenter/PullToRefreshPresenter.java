package cn.melvirio.aframework.presenter;

import java.util.Map;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.aframework.view.IPullToRefreshView;

/**
 * A presenter that loads a page of a list screen and hands the answer to the screen.
 */
public abstract class PullToRefreshPresenter extends BasePresenter {

    protected IPullToRefreshView mPullToRefreshView;

    @Override
    public void onAttach(IBaseView view) {
        if (view instanceof IPullToRefreshView) {
            mPullToRefreshView = (IPullToRefreshView) view;
        }
    }

    @Override
    public void onDetach() {
        mPullToRefreshView = null;
    }

    /**
     * Loads url with params; the screen gets onSuccessResponse(answer) or onFailedResponse(error).
     */
    public abstract void getDatas(String url, Map<String, String> params);
}
