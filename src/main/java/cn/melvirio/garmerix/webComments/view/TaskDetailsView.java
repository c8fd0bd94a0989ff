/*
 * Callbacks for a task detail screen: the TaskDetailsEvent response, a no-argument success, and a
 * send success that carries a type string.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.webComments.entity.TaskDetailsEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface TaskDetailsView extends MvpView {
    void OnTaskDetails(TaskDetailsEvent taskDetailsEvent);

    void OnJSTaskSuccess();

    void OnSendTaskSuccess(String type);
}
