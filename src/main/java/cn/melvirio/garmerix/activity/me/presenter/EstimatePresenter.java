/*
 * Manages the user's comment list. It pages comments through ApiModule and deletes a selected
 * group in one request, reporting each result to an EstimateView.
 */
package cn.melvirio.garmerix.activity.me.presenter;

import cn.melvirio.garmerix.activity.me.view.EstimateView;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.entity.CompileEvent;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.List;

public class EstimatePresenter extends RxMvpPresenter<EstimateView> {

    private ApiModule apiModule;

    public EstimatePresenter(ApiModule apiModule) {
        super();
        this.apiModule = apiModule;
    }

    //获取评论列表
    public void userCommentList(int page, int size) {
        invoke(false, apiModule.userCommentList(page, size), compileEvent -> {
            // Unsuccessful responses are dropped without a view call. onCommentError comes only
            // from the failure callback.
            if (compileEvent.IsSuccess()) {
                getMvpView().onCommentEvent(compileEvent);
            }
        }, () -> {
            getMvpView().onCommentError();
        });
    }

    //删除评论
    public void deleComment(List<CompileEvent.RowsBean> chooseDeans) {
        // Joins the selected ids with commas and no trailing separator, e.g. ids 12 and 15 give
        // "12,15", and a single id gives just that id.
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < chooseDeans.size(); i++) {
            if (i == chooseDeans.size() - 1) {
                id.append(chooseDeans.get(i).getId());
            } else {
                id.append(chooseDeans.get(i).getId()).append(",");
            }
        }
        // The first invoke argument is true here, while the list fetch passes false. A failure
        // shows a fixed toast and never calls the view.
        invoke(true, apiModule.deleteCommentList(id.toString()), baseEvent -> {
            if (baseEvent.IsSuccess()) {
                ToastUtils.showToast("删除成功");
                getMvpView().deleCommentSucc();
            } else {
                ToastUtils.showToast(baseEvent.message);
            }
        }, () -> {
            ToastUtils.showToast("删除失败");
        });
    }
}
