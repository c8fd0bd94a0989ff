/*
 * Loads one quiz answer result by user and record id, and a shareable ranking page for a record,
 * through ApiModule.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.view.AnswerResultView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 答题结果
 */
public class AnswerResultPresenter extends RxMvpPresenter<AnswerResultView> {
    private ApiModule module;

    public AnswerResultPresenter(ApiModule module) {
        this.module = module;
    }

    public void getResult(String uid, String recordId) {
        // This invoke form takes no failure callback. A reply whose IsSuccess is false shows the
        // server message as a toast instead of reaching the view.
        invoke(module.getResult(uid, recordId), answerResultEvent -> {
            if (answerResultEvent.IsSuccess()) {
                getMvpView().OnResultData(answerResultEvent.getData());
            } else {
                ToastUtils.showToast(answerResultEvent.message);
            }
        });
    }

    public void shareDetail(String recordId, int pageCount, int pageIndex) {
        // Failures and unsuccessful replies are both ignored. The view hears only of success, and
        // receives the whole event rather than its data.
        invoke(true, module.getShareDailyQuizRank(recordId, pageCount, pageIndex), baseEvent -> {
            if (baseEvent.IsSuccess()) {
                getMvpView().onShare(baseEvent);
            }
        }, () -> {
        });
    }
}
