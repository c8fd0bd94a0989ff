/*
 * Loads the ranking list for one answer record, and a shareable ranking page for a record, through
 * ApiModule.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.view.BillboardView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 排行榜
 */
public class BillboardPresenter extends RxMvpPresenter<BillboardView> {
    private ApiModule model;

    public BillboardPresenter(ApiModule apiModel) {
        this.model = apiModel;
    }

    public void requsetBill(String answerId) {
        // Passes 0 for both paging arguments of getRecordRankingList. A reply whose IsSuccess is
        // false shows the server message as a toast.
        invoke(model.getRecordRankingList(answerId, 0, 0), billEvent -> {
            if (billEvent.IsSuccess()) {
                getMvpView().OnBillEvent(billEvent);
            } else {
                ToastUtils.showToast(billEvent.message);
            }
        });
    }

    public void shareDetail(String recordId, int pageCount, int pageIndex) {
        // Failures and unsuccessful replies are ignored. Only success reaches onShare, with the
        // whole event.
        invoke(true, model.getShareDailyQuizRank(recordId, pageCount, pageIndex), baseEvent -> {
            if (baseEvent.IsSuccess()) {
                getMvpView().onShare(baseEvent);
            }
        }, () -> {
        });
    }
}
