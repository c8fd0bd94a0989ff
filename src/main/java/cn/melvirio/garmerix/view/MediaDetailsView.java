/*
 * View callbacks for a media details screen: article data, the comment list or its error, comment
 * detail, share info, and boolean outcomes for the like, focus and collect toggles.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.MediaInfoEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface MediaDetailsView extends MvpView {

    void onArticleDetail(MediaInfoEvent.DataBean response);

    void onCommentList(List<CommpentEvent.DataBean> data);

    void onCommentListError();

    void onCommentDetail();

    void doLikeOrDelete(boolean result);

    void doFocusOrDelete(boolean result);

    void onShare(ShareInfoEvent response);

    void onCollect(boolean result);
}
