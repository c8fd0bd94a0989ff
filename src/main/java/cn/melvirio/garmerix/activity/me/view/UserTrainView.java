/*
 * Receives the training record data that UserTrainPresnter loads on success.
 */
package cn.melvirio.garmerix.activity.me.view;

import cn.melvirio.garmerix.fragment.event.TrainEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface UserTrainView extends MvpView {
    void onTrainEvent(TrainEvent.DataBean data);
}
