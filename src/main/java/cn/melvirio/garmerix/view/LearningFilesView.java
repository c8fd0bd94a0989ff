/*
 * View callbacks that deliver a LearningTu result and a LearningFile result to the learning files
 * screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.LearningTu;
import cn.melvirio.garmerix.fragment.event.LearningFile;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface LearningFilesView extends MvpView {
    void onlearningTu(LearningTu result);

    void onLearningFile(LearningFile result);
}
