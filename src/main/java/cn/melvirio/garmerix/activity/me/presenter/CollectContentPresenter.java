/*
 * Drives the collection list screen. It pages through the user's collected items of one type and
 * deletes a chosen set of them in one request, reporting each outcome to a CollectContentView.
 * Both operations call ApiModule through the inherited invoke helper, which here takes a success
 * handler and a failure handler.
 */
package cn.melvirio.garmerix.activity.me.presenter;

import cn.melvirio.garmerix.activity.me.view.CollectContentView;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.entity.CollectEvent;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.List;

public class CollectContentPresenter extends RxMvpPresenter<CollectContentView> {

    private ApiModule apiModule;

    public CollectContentPresenter(ApiModule apiModule) {
        super();
        this.apiModule = apiModule;
    }

    //获取收藏的列表
    public void collectsByUserWithType(int page, int size, String type) {
        invoke(false, apiModule.collectsByUserWithType(page, size, type), collectEvent -> {
            if (collectEvent.IsSuccess()) {
                getMvpView().onCollect(collectEvent);
            } else {
                // A response that arrives but is not successful shows the server message instead
                // of calling onCollectError. Only the failure callback triggers onCollectError.
                ToastUtils.showToast(collectEvent.message);
            }
        }, () -> {
            getMvpView().onCollectError();
        });
    }

    //删除收藏
    public void deleEdit(List<CollectEvent.RowsBean> chooseData) {
        // Builds a comma-separated id list with no trailing comma, e.g. ids 3, 7 and 9 become
        // "3,7,9". An empty selection skips the loop and sends an empty string.
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < chooseData.size(); i++) {
            if (i == chooseData.size() - 1) {
                id.append(chooseData.get(i).getId());
            } else {
                id.append(chooseData.get(i).getId()).append(",");
            }
        }
        invoke(false, apiModule.deleteCollectDetailList(id.toString()), baseEvent -> {
            if (baseEvent.IsSuccess()) {
                // The view is told first so it can update its list, then the fixed success toast
                // is shown.
                getMvpView().onDeleteCollect();
                ToastUtils.showToast("删除成功");
            } else {
                ToastUtils.showToast(baseEvent.message);
            }
        }, () -> {
        });
    }
}
