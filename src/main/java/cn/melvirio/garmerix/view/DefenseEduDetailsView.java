/*
 * Base view callback that receives DefenseEduDetails for a details screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.DefenseEduDetails;

public interface DefenseEduDetailsView extends IBaseView {

    void setDefenseEduDetails(DefenseEduDetails data);
}
