/*
 * Single callback that hands a score level object to the implementing view.
 */
package cn.melvirio.garmerix.credit.view;

import cn.melvirio.garmerix.credit.evnet.ScoreLevel;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface MyStudyScoreView extends MvpView {

     void OnScoreLevel(ScoreLevel scoreLevel);

}
