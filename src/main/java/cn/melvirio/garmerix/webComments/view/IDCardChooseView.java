/*
 * Single callback that hands a list of UserCardEvent.DataBean items, from the userInfo package, to
 * the implementing screen.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.userInfo.event.UserCardEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface IDCardChooseView extends MvpView {
    void onUserCard(List<UserCardEvent.DataBean> dataBeanList);
}
