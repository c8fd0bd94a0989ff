/*
 * Callbacks FollowPresenter uses to pass server results to the follow screen: followed or
 * recommended user rows, pages of followed content, the outcome of follow, like and share
 * requests, and content-load failures.
 */
package cn.melvirio.garmerix.follow;

import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.follow.entity.FollowTeam;
import cn.melvirio.garmerix.fragment.event.MediaEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface FollowView extends MvpView {
    void OnFollowTeam(List<FollowTeam.RowsBean> data);
    void OnFollowTeamFailure();
    void OnNoFollowTeam(List<FollowTeam.RowsBean> data);
    void OnMediaEvent(List<MediaEvent.DataBean> data);
    void OnHotFollowTeam(List<FollowTeam.RowsBean> data);
    boolean doFocusOrDelete(boolean data);
    void OnFocusContentList(List<MediaEvent.DataBean> data);
    void doLikeOrDelete(boolean data);
    void onShare(ShareInfoEvent event);
    void onError();
}
