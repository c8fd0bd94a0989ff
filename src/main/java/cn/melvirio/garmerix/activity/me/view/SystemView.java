/*
 * Callbacks from SystemPresenter: the rows of a successful message page, or a failed-request
 * signal.
 */
package cn.melvirio.garmerix.activity.me.view;

import cn.melvirio.garmerix.entity.SystemEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface SystemView extends MvpView {
    void onMessError();

    void ontMessageList(List<SystemEvent.RowsBean> baseEvent);
}
