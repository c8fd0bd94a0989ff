/*
 * Screen callbacks: onOpinionsEvent receives the list of OpinionsEvent.DataBean entries, and
 * onError takes no argument.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.webComments.entity.OpinionsEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface OpinionsView extends MvpView {
    void onOpinionsEvent(List<OpinionsEvent.DataBean> dataBeanList);

    void onError();
}
