/*
 * Callbacks for a group list, which arrives typed as a group application event, and a bare
 * success.
 */
package cn.melvirio.garmerix.credit.view;

import cn.melvirio.garmerix.credit.evnet.GroupApplyEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface GroupLeaderChooseView extends MvpView {

    void OnGroupList(GroupApplyEvent groupApplyEvent);

    void OnBaseSuc();
}
