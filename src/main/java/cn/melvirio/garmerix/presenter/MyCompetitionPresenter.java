/*
 * Fetches paged competition lists and answer records and passes each whole reply to
 * MyCompetitionView.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.MyCompetitionView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class MyCompetitionPresenter extends RxMvpPresenter<MyCompetitionView> {
    private ApiModule module;
    public MyCompetitionPresenter(ApiModule module) {
        this.module = module;
    }
    //我的竞赛
    public void requestCompetition( int pageIndex, int pageCount) {
        invoke(module.getCompetitionList(pageIndex,pageCount), event -> {
            // Success here means a reply code of exactly 200, not the IsSuccess check used
            // elsewhere; any other code is dropped silently.
            if (event.getCode() == 200) {
                getMvpView().onCompetitionList(event);
            }
        });
    }
    public void RequestTakeAnswer(int pageIndex, int pageCount) {
        // Same rule as above: only code 200 passes the whole event to onRequestTakeAnswer.
        invoke(module.getUserRecordList(pageIndex,pageCount), event -> {
            if (event.getCode() == 200) {
                getMvpView().onRequestTakeAnswer(event);
            }
        });
    }

}
