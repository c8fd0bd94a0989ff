/*
 * View callback that delivers a list of recommended FollowTeam rows to the screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.follow.entity.FollowTeam;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface RecommendView extends MvpView {
    void onRecommendUser(List<FollowTeam.RowsBean> data);
}
