/*
 * Backs the screen of likes the user has given. It pages the liked items and toggles a like on one
 * item, reporting each result to a MyPraiseView.
 */
package cn.melvirio.garmerix.activity.me.presenter;

import cn.melvirio.garmerix.activity.me.view.MyPraiseView;
import cn.melvirio.garmerix.api.ApiModule;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class MyPraisePresenter extends RxMvpPresenter<MyPraiseView> {

    private ApiModule apiModule;

    public MyPraisePresenter(ApiModule apiModule) {
        super();
        this.apiModule = apiModule;
    }

    //获取点赞列表
    public void getMyLike(int pageNo, int auditStatus) {
        invoke(false, apiModule.getMyLike(pageNo, auditStatus), likeEvent -> {
            // Only successful pages reach onLike, and onLikeError comes solely from the failure
            // callback.
            if (likeEvent.IsSuccess()) {
                getMvpView().onLike(likeEvent.getRows());
            }
        }, () -> getMvpView().onLikeError());
    }

    //点赞或者取消点赞
    public void doLikeOrDelete(String testUserTestDetailId, int status) {
        // status is sent as its decimal string, e.g. 1 becomes "1".
        invoke(apiModule.doLikeOrDelete(testUserTestDetailId, status + ""), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().doLikeOrDelete(true);
            } else {
                // A code of 400 routes to toLogin without calling doLikeOrDelete(false) or showing
                // a toast. Any other failure reports false and shows the server message.
                if (mediaEvent.code == 400) {
                    getMvpView().toLogin();
                } else {
                    getMvpView().doLikeOrDelete(false);
                    ToastUtils.showToast(mediaEvent.message);
                }
            }
        });
    }
}
