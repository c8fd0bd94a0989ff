/*
 * Single callback delivering a TaskTargetEvent, the type WebApiServer.getTaskTarget returns, to
 * the screen.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.webComments.entity.TaskTargetEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface TaskLocationView extends MvpView {
    void onTargetEvent(TaskTargetEvent taskTargetEvent);
}
