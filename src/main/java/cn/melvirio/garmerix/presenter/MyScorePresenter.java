/*
 * Requests a user's total score and a paged score list, handing each successful reply whole to
 * MyScoreView.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.MyScoreView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class MyScorePresenter extends RxMvpPresenter<MyScoreView> {
    private ApiModule module;

    public MyScorePresenter(ApiModule module) {
        this.module = module;
    }

    public void getTotalScore() {
        invoke(module.totalScore(), event -> {
            if (event.IsSuccess()) {
                getMvpView().onTotalScore(event);
            }
        });
    }

    public void getListByUser(int pageIndex,int pageCount) {
        // pageIndex and pageCount go to the server unchanged; a failed reply produces no callback
        // and no toast.
        invoke(module.getListByUser(pageIndex,pageCount), event -> {
            if (event.IsSuccess()) {
                getMvpView().onListByUser(event);
            }
        });
    }
}
