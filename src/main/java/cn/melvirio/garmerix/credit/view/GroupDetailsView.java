/*
 * Callbacks that hand group details, a group list and share info to the implementing view, plus a
 * success signal that carries no data.
 */
package cn.melvirio.garmerix.credit.view;

import cn.melvirio.garmerix.credit.evnet.GroupDetails;
import cn.melvirio.garmerix.credit.evnet.GroupListEvnet;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface GroupDetailsView extends MvpView {

    void onGroupDetails(GroupDetails groupDetails);//获取信息

    void OnSuc();//退群成功

    void OnGroupListEvnet(GroupListEvnet groupListEvnet);//获取群列表

    void  OnShare(ShareInfoEvent shareInfoEvent);

}
