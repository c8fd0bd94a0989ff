/*
 * Collect callback plus delivery of SkillCourseVideoDetails to a details screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.SkillCourseVideoDetails;

public interface SkillCourseVideoDetailsView extends CollectView {

    void setSkillCourseVideoDetails(SkillCourseVideoDetails data);
}
