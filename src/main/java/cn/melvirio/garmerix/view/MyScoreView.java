/*
 * View callbacks that deliver a user's score list and the total score result to the screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.ScoreEvent;
import cn.melvirio.garmerix.entity.UserSroceList;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface MyScoreView extends MvpView {
    void onListByUser(UserSroceList list);

    void onTotalScore(ScoreEvent response);
}
