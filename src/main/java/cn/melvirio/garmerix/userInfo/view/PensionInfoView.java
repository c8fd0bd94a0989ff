/*
 * View callbacks that deliver identity card data and report that the pension record was added.
 */
package cn.melvirio.garmerix.userInfo.view;

import cn.melvirio.garmerix.userInfo.event.CardEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface PensionInfoView extends MvpView {
    void onUserSuc(CardEvent.DataBean data);
    void onAddsuc();
}
