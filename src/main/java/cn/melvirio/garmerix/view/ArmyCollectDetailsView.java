/*
 * Collect callback plus delivery of ArmyCollectDetails to a details screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.ArmyCollectDetails;

public interface ArmyCollectDetailsView extends CollectView {

    void setArmyCollectDetails(ArmyCollectDetails data);
}
