/*
 * Base view callback that receives InviteFriends data through setInviteCode.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.InviteFriends;

public interface InviteFriendsView extends IBaseView {

	void setInviteCode(InviteFriends data);
}
