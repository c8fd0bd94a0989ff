/*
 * Single callback handing the whole WebTaskEvent response, not just its data, to the screen.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.webComments.entity.WebTaskEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface TaskBeSendView extends MvpView {
    void onTaskEvent(WebTaskEvent taskEvent);
}
