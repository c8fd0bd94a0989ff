/*
 * Base view callback that receives SkillCourseResultDetails for a result details screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.SkillCourseResultDetails;

public interface SkillCourseResultDetailsView extends IBaseView {

    void setSkillCourseResultDetails(SkillCourseResultDetails data);
}
