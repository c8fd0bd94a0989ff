/*
 * Receives the collection types that CollectPresenter loads on a successful response.
 */
package cn.melvirio.garmerix.activity.me.view;

import cn.melvirio.garmerix.entity.CollectTypeEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface CollectView extends MvpView {
    void onCollectType(List<CollectTypeEvent.DataBean> data);
}
