/*
 * View callbacks for the article screen, covering news, weaponry and red table detail loads,
 * comments and comment errors, like outcomes, media article data, and several share paths.
 * onNewsDetails and onWeaponryDetail take the same NewsDatailsInfo payload, so only the method
 * called tells the view which load finished. Both invite-register sharing and player sharing
 * receive UserShareEvent.DataBean.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.NewsDatailsInfo;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.fragment.event.MediaEvent;
import cn.melvirio.garmerix.fragment.studty.entity.ReTableDetails;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface NewsDetailsView extends MvpView {

    void onNewsDetails(NewsDatailsInfo response);

    void onWeaponryDetail(NewsDatailsInfo response);

    void onRedTableDetails(ReTableDetails response);

    void onCommentList(List<CommpentEvent.DataBean> data);

    void onCommentListError();

    void onCommentDetail();

    void doLikeOrDelete(boolean result);

    void onArticleDetail(MediaEvent response);

    void shareInviteRegister(UserShareEvent.DataBean response);

    void onSharePlayerDetail(UserShareEvent.DataBean response);

    void onShare(ShareInfoEvent response);
}
