/*
 * Callbacks for a video details screen: the comment list, posting a comment, sharing, the follow
 * and like toggles, and self-media articles. Only the comment list and the article result have
 * error callbacks.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.entity.WeMediaEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface VideoDetailsView extends MvpView {

    void onCommentList(List<CommpentEvent.DataBean> dataBeans);//评论列表
    void onCommentListError();

    void commentSuccess(); //评论

    void onShare(ShareInfoEvent shareInfoEvent);                //分享

    void doFocusOrDelete(boolean b);            //关注取消关注
    void doLikeOrDelete(boolean b);            //点赞取消点赞

    void onWeMediaEvent(WeMediaEvent weMediaEvent);  //自媒体文章
    void onWeMediaEventError();
}
