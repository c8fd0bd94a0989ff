/*
 * Loads a competition's question paper through the ApiModule supplied at construction and passes a
 * successful result to the view. invoke receives a success handler and a second handler that shows
 * a toast saying the activity has ended.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.view.ApplyAnswerView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class ApplyAnswerPresenter extends RxMvpPresenter<ApplyAnswerView> {

    private ApiModule module;
    public ApplyAnswerPresenter(ApiModule module) {
        this.module = module;
    }

    /**
     * 获取答题试卷
     *
     */
    public void requestAnswerList(String answerID) {
        invoke(true, module.questions_answer(answerID),competitionAnswers -> {
            // An unsuccessful reply reaches neither the view nor the toast.
            if (competitionAnswers.IsSuccess()) {
                getMvpView().onCompetitionAnswers(competitionAnswers);
            }
        },() -> {
            ToastUtils.showToast("活动已经结束");
        });
    }


}
