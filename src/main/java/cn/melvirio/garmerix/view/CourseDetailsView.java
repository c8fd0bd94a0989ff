/*
 * Collect callback plus delivery of CourseDetails to a details screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.CourseDetails;

public interface CourseDetailsView extends CollectView {

    void setCourseDetails(CourseDetails data);
}
