/*
 * Base view callback that receives StudyRaceDetails for a details screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.StudyRaceDetails;

public interface StudyRaceDetailsView extends IBaseView {

    void setStudyRaceDetails(StudyRaceDetails data);
}
