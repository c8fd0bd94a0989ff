/*
 * Callbacks through which home page data and a group list, each wrapped in its own event object,
 * reach the implementing view.
 */
package cn.melvirio.garmerix.credit.view;

import cn.melvirio.garmerix.credit.evnet.CreditHomeEvent;
import cn.melvirio.garmerix.credit.evnet.GroupEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface CreditHomeView extends MvpView {

   void onHomeEvent(CreditHomeEvent creditHomeEvent);//获取首页信息
   void onGroupList(GroupEvent templateSignListEvent);//学习群或者学到群

}
