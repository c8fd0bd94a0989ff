package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.fragment.view.HotView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 热门
 */
public class HotPresenter extends RxMvpPresenter<HotView> {
}
