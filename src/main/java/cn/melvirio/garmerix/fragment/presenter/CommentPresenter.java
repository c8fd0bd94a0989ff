/*
 * Holds an ApiModule for the comment view but issues no requests; the constructor only stores it.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.view.CommentView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 评论
 */
public class CommentPresenter extends RxMvpPresenter<CommentView> {

    private ApiModule module;
    public CommentPresenter(ApiModule apiModule) {
        this.module=apiModule;
    }
}
