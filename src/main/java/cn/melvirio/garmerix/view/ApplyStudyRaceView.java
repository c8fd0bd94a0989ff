/*
 * User-info callbacks plus the FzInfo list and a notice that a study-race application succeeded.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.ui.view.UserInfoView;

import cn.melvirio.garmerix.bean.FzInfo;

import java.util.List;

public interface ApplyStudyRaceView extends UserInfoView {

    void setFzInfo(List<FzInfo> datas);

    void applyStudyRaceSuccess();

}
