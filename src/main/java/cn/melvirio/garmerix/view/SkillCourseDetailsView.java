/*
 * Details-screen callbacks for a skill course, its video and result lists, and a collect toggle;
 * addSkillCourseSuccess has CollectView's shape without extending CollectView.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.SkillCourseDetails;
import cn.melvirio.garmerix.bean.SkillCourseResultList;
import cn.melvirio.garmerix.bean.SkillCourseVideoList;

import java.util.List;

public interface SkillCourseDetailsView extends IBaseView {

    void setSkillCourseDetails(SkillCourseDetails data);

    void setSkillCourseVideoList(List<SkillCourseVideoList> datas);

    void setSkillCourseResultList(List<SkillCourseResultList> datas);

    void addSkillCourseSuccess(String id, boolean isCollect);
}
