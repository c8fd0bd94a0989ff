/*
 * Callbacks used by AdmirePresenter: onGainLike receives the rows of a successful page, and
 * onGainError marks a failed request.
 */
package cn.melvirio.garmerix.activity.me.view;

import cn.melvirio.garmerix.entity.AdmireEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface AdmireView extends MvpView {
    void onGainError();

    void onGainLike(List<AdmireEvent.RowsBean> rows);
}
