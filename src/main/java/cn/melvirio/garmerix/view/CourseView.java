/*
 * View callbacks for a course screen: skill details, a training result, a generic error, and share
 * info to display.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.entity.SkillRulftEvent;
import cn.melvirio.garmerix.entity.TrainingEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface CourseView extends MvpView{

    void OnSkillDetails(SkillRulftEvent.DataBean details);

    void OnTrainingResult(TrainingEvent s);

   void OnError();

    void onShare(ShareInfoEvent result);
}
