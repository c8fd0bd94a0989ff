/*
 * Callbacks from MyPraisePresenter. doLikeOrDelete gets true on success and false on any failure
 * code other than 400.
 */
package cn.melvirio.garmerix.activity.me.view;

import cn.melvirio.garmerix.entity.LikeEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface MyPraiseView extends MvpView {
    void onLike(List<LikeEvent.RowsBean> rows);

    void onLikeError();

    void doLikeOrDelete(boolean b);
}
