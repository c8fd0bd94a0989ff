/*
 * Base view callback that receives SkillDetails for a details screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.SkillDetails;

public interface SkillDetailsView extends IBaseView {

    void setSkillDetails(SkillDetails data);
}
