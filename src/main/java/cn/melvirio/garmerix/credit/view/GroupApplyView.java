/*
 * Two view callbacks: one receives a group application event object, the other signals a plain
 * success with no data.
 */
package cn.melvirio.garmerix.credit.view;

import cn.melvirio.garmerix.credit.evnet.GroupApplyEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

/* 群申请回调接口 */

public interface GroupApplyView extends MvpView {

    void OnGroupApplyEvent(GroupApplyEvent groupApplyEvent);
    void onBaseSu();//基本的成功

}
