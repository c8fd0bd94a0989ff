/*
 * Collect callback plus delivery of StudyNewsDetails to a details screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.StudyNewsDetails;

public interface StudyNewsDetailsView extends CollectView {

    void setStudyNewsDetails(StudyNewsDetails data);
}
