/*
 * Presenter bound to VoideView that adds nothing to RxMvpPresenter.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.view.VoideView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class VoideDetailsPresenter extends RxMvpPresenter<VoideView> {
}
