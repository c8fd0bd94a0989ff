/*
 * Receives the share data InviteFriendsPresenter gets from a successful invite request.
 */
package cn.melvirio.garmerix.activity.me.view;

import cn.melvirio.garmerix.entity.UserShareEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface InviteFriends extends MvpView {
    void shareInviteRegister(UserShareEvent.DataBean data);
}
