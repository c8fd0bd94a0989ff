/*
 * Serves a DrillResultsView: it loads a drill record and its paged comments, and lets the user
 * like the record or add a comment. Results pass through the inherited invoke; success goes to the
 * view, and each method handles failure in its own way.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.DrillResultsView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class DrillResultsPresenter extends RxMvpPresenter<DrillResultsView> {
    private ApiModule apiModule;

    public DrillResultsPresenter(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    public void getDetail(String drid) {
        invoke(apiModule.getDetail(drid),val->{
            if(val.IsSuccess()){
                getMvpView().OnDrillEvent(val);
            }
        });
    }

    /**
     * Success reports true, code 400 sends the user to login, and anything else reports false and
     * toasts the message; the int type is sent as its string form.
     */
    public void doLikeOrDelete(String typeId, int type) {
        invoke(apiModule.doLikeOrDelete(typeId, type + ""), mediaEvent -> {
            if (mediaEvent.IsSuccess()) {
                getMvpView().doLikeOrDelete(true);
            }else if(mediaEvent.code == 400){
                getMvpView().toLogin();
            } else {
                getMvpView().doLikeOrDelete(false);
                ToastUtils.showToast(mediaEvent.message);
            }
        });
    }

    public void getCommentList(int pageIndex, int pageSize, String typeId) {
        // A response that is not successful toasts its message, while the fourth callback calls
        // onCommentListError, so a failure that never produces a response can still reach the
        // view.
        invoke(false, apiModule.getCommentList(pageIndex, pageSize, typeId),val->{
            if(val.IsSuccess()){
                getMvpView().onCommentList(val.getData());
            }else {
                ToastUtils.showToast(val.message);
            }
        },()->{
            getMvpView().onCommentListError();
        });
    }

    public void addComment(String typeId,String content,String postId) {
        // Arguments go to the endpoint as typeId, content, postId. Only a successful result is
        // reported, through commentSuccess.
        invoke(apiModule.addComment(typeId, content,postId),val->{
            if(val.IsSuccess()){
                getMvpView().commentSuccess();
            }
        });
    }
}
