/*
 * Presenter for the home view whose only member, score, is never assigned here, so getScore
 * returns null.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.fragment.view.HomeView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class HomePresent extends RxMvpPresenter<HomeView> {
    public Object getScore(){
        return score;
    }
    private Object score;
}
