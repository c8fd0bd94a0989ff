/*
 * MvpView contract with four callbacks: the street data beans as a list, a no-argument success and
 * error pair, and an image path string.
 */
package cn.melvirio.garmerix.competition.view;

import cn.melvirio.garmerix.competition.event.StreetEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface CompetitionApplyView extends MvpView {

    void onStreet(List<StreetEvent.DataBean> dataBeans);

    void onSuccess();

    void onError();

    void onImagePath(String mImagePath);
}
