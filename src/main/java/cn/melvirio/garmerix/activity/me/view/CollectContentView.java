/*
 * Callbacks from CollectContentPresenter for a loaded page, a failed load, and a successful bulk
 * delete.
 */
package cn.melvirio.garmerix.activity.me.view;

import cn.melvirio.garmerix.entity.CollectEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface CollectContentView extends MvpView {
    void onCollect(CollectEvent collectEvent);

    void onCollectError();

    void onDeleteCollect();
}
