/*
 * Callbacks that WebTaskPresenter drives: onWebTaskEvent with a successful page of tasks, and
 * onWebTaskError when the request stream fails.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.webComments.entity.WebTaskEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface WebTaskView extends MvpView {
    void onWebTaskEvent(WebTaskEvent webTaskEvent);

    void onWebTaskError();
}
