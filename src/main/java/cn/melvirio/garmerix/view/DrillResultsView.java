/*
 * View callbacks for a drill results screen: drill details, a comment list or its error, comment
 * success, and a boolean like-or-delete outcome.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.DrillEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface DrillResultsView extends MvpView {
    void OnDrillEvent(DrillEvent detail);

    void onCommentList(List<CommpentEvent.DataBean> list);

    void onCommentListError();

    void commentSuccess();

    void doLikeOrDelete(boolean result);
}
