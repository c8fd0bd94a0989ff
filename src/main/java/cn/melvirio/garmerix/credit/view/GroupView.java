/*
 * Single callback that hands a group event to the implementing view.
 */
package cn.melvirio.garmerix.credit.view;

import cn.melvirio.garmerix.credit.evnet.GroupEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface GroupView extends MvpView {

      void  OnGroupEvent(GroupEvent  groupEvent);

}
