/*
 * View callbacks for an education details screen: detail data, the comment list or its error,
 * comment detail, share info, and boolean outcomes for the like, focus and collect toggles.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.EducationEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface EducationDetailsView extends MvpView {
    void onEducationDetails(EducationEvent.DataBean response);

    void doLikeOrDelete(boolean result);

    void onCommentList(List<CommpentEvent.DataBean> data);

    void onCommentDetail();

    void doFocusOrDelete(boolean result);

    void onShare(ShareInfoEvent response);

    void onCollect(boolean result);

    void onCommentListError();
}
