/*
 * Presenter for a media detail page. It loads the item and its paged comments, posts comments, and
 * toggles like, follow and favourite state, forwarding each outcome to VideoDetailsView. Every
 * method issues one ApiModule request through the inherited invoke and checks the response's
 * IsSuccess flag. Like and follow also treat code 400 as a cue to send the user to login. The
 * detail and comment-list loads pass error lambdas, so the view is told when those requests fail.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.VideoDetailsView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class VideoDetailsPresent extends RxMvpPresenter<VideoDetailsView> {
    private ApiModule module;

    public VideoDetailsPresent(ApiModule module) {
        this.module = module;
    }

    /**
     * 发表评论
     *
     * @param beanId
     * @param comment
     * @param commentId
     */
    public void addComment(String beanId, String comment, String commentId) {
        // Only success is reported; a response that is not successful produces no view callback
        // and no toast.
        invoke(module.addComment(beanId, comment, commentId),
                baseEvent -> {
                    if (baseEvent.IsSuccess()) {
                        getMvpView().commentSuccess();
                    }
                });
    }

    /**
     * 获取评论列表
     *
     * @param pageIndex
     * @param pageSize
     * @param id
     */
    public void getCommentList(int pageIndex, int pageSize, String id) {
        // A rejected response shows the server message as a toast, while a request that fails
        // outright calls onCommentListError, so the view sees two different failure paths.
        invoke(false, module.getCommentList(pageIndex, pageSize, id),
                commpentEvent -> {
                    if (commpentEvent.IsSuccess()) {
                        getMvpView().onCommentList(commpentEvent.getData());
                    } else {
                        ToastUtils.showToast(commpentEvent.message);
                    }
                }, () -> getMvpView().onCommentListError());
    }


    /**
     * 点赞
     */
    public void doLikeOrDelete(String id, int type) {
        // The numeric type is sent as a string, e.g. 1 becomes "1".
        invoke(module.doLikeOrDelete(id, type + ""),
                mediaEvent -> {
                    if (mediaEvent.IsSuccess()) {
                        getMvpView().doLikeOrDelete(true);
                    } else if (mediaEvent.code == 400){
                        getMvpView().toLogin();
                    }else {
                        // Passing false tells the view the toggle did not take effect; the
                        // server's message is then shown.
                        getMvpView().doLikeOrDelete(false);
                        ToastUtils.showToast(mediaEvent.message);
                    }
                });
    }

    /**
     * 关注
     */
    public void doFocusOrDelete(String bean_id) {
        invoke(module.doFocusOrDelete(bean_id),
                mediaEvent -> {
                    if (mediaEvent.IsSuccess()) {
                        getMvpView().doFocusOrDelete(true);
                    } else if (mediaEvent.code == 400){
                        getMvpView().toLogin();
                    }else {
                        getMvpView().doFocusOrDelete(false);
                        ToastUtils.showToast(mediaEvent.message);
                    }
                });
    }

    /**
     * 收藏
     */
    public void doCollectOrDelete(String flag, String bean_id) {
        // The current user ID is read from AccountUtil at call time rather than passed in by the
        // caller.
        invoke(module.doCollectOrDelete(flag, bean_id, AccountUtil.getUserID()),
                mediaEvent -> {
                    if (mediaEvent.IsSuccess()) {
                        // On success the toast text comes from the server, and the view itself is
                        // never called by this method.
                        ToastUtils.showToast(mediaEvent.message);
                    } else {
                        ToastUtils.showToast("收藏失败");
                    }
                });
    }


    /**
     * 获取详情
     *
     * @param id
     */
    public void getWeMediaDetail(String id) {
        // A successful response is handed to the view whole rather than just its data; a failed
        // request calls onWeMediaEventError.
        invoke(false, module.getWeMediaDetail(id),
                weMediaEvent -> {
                    if (weMediaEvent.IsSuccess()) {
                        getMvpView().onWeMediaEvent(weMediaEvent);
                    }
                }, () -> getMvpView().onWeMediaEventError());
    }

    /**
     * 分享栏目详情
     */
    public void shareDetail(String beanId, int userId , int type){
        // The error lambda is empty, so a failed share request shows nothing; only a successful
        // response reaches onShare.
        invoke(true, module.getShareDetail(beanId, userId, type),
                shareInfoEvent -> {
                    if (shareInfoEvent.IsSuccess()){
                        getMvpView().onShare(shareInfoEvent);
                    }
                }, () -> {

                });
    }
}
