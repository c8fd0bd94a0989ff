/*
 * Callbacks from EstimatePresenter for a loaded comment page, a failed load, and a successful
 * delete.
 */
package cn.melvirio.garmerix.activity.me.view;

import cn.melvirio.garmerix.entity.CompileEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface EstimateView extends MvpView {
    void onCommentEvent(CompileEvent compileEvent);

    void onCommentError();

    void deleCommentSucc();
}
