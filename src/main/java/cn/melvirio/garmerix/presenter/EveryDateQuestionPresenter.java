package cn.melvirio.garmerix.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.EveryDateView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * Presenter for the daily question screen.
 */
public class EveryDateQuestionPresenter extends RxMvpPresenter<EveryDateView> {

    private ApiModule module;

    public EveryDateQuestionPresenter(ApiModule module) {
        this.module = module;
    }

    //提交答案
    public void submitAnswer(String id, String bank_id){
        Log.i("answer", "submitAnswer: " +id);
        Log.i("answer", "submitAnswer: " +bank_id);
        Gson gson = new Gson();
        // A refusal is shown through the event's msg field, a failed request as such; either way
        // the view is told, so the answers can be sent again.
        invoke(false,module.sumbmitQuiz(id,bank_id),event -> {
            if (event.IsSuccess()) {
                getMvpView().submitOnSuccess();
            } else {
                ToastUtils.showToast(event.msg);
                getMvpView().submitOnError();
            }
        }, () -> {
            ToastUtils.showToast("连接服务器失败");
            getMvpView().submitOnError();
        });
    }
    //获取每日答题列表
    public void requsetAnswerList(String bank_id){
        // The data is handed to the view with no success check, so a failed response still reaches
        // setQuestionEventData.
        invoke(module.getQuestionList(bank_id),event -> {
            getMvpView().setQuestionEventData(event.getData());
                }
        );
    }


}
