/*
 * View callbacks that deliver a PapersEvent and report a success that carries no payload.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.PapersEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface PapersView extends MvpView {
    void onPapersEvent(PapersEvent event);
    void onSuccess();
}
