/*
 * Receives the data part of a successful TaskHeader from WebTaskListPresenter.requestTaskInit
 * through onTaskTab.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.webComments.entity.TaskHeader;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface WebTaskListView extends MvpView {
    void onTaskTab(TaskHeader.DataBean dataBean);
}
