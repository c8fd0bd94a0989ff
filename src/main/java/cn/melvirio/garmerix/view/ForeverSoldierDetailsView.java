/*
 * Collect callback plus delivery of ForeverSoldierDetails to a details screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.ForeverSoldierDetails;

public interface ForeverSoldierDetailsView extends CollectView {

    void setForeverSoldierDetails(ForeverSoldierDetails data);
}
