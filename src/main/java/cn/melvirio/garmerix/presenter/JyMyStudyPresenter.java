/*
 * Ties a JyMyStudyView to the RxMvpPresenter base with no requests or state of its own.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.view.JyMyStudyView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class JyMyStudyPresenter extends RxMvpPresenter<JyMyStudyView> {
}
