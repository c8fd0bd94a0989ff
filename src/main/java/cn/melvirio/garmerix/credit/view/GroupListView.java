/*
 * Callbacks for an application event and two outcomes without data, a general success and a
 * refusal success.
 */
package cn.melvirio.garmerix.credit.view;

import cn.melvirio.garmerix.credit.evnet.GroupApplyForEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface GroupListView extends MvpView {

     void  OnSuccess();

     void  OnGroupApplyForEvent(GroupApplyForEvent groupApplyForEvent);

     void  OnRefuseSuc();
}
