/*
 * View callbacks that report submit success, deliver identity card data, or report a submit error
 * to the screen.
 */
package cn.melvirio.garmerix.userInfo.view;

import cn.melvirio.garmerix.userInfo.event.CardEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface StudentInfoView extends MvpView{

    void onSubmitSuc();

    void onCardEventSuc(CardEvent.DataBean data);

    void onSubError();
}
