/*
 * View callbacks for a practise screen: a banner list, practise data, the daily quiz detail, and a
 * generic error signal.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.entity.PractiseEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface PractiseView extends MvpView {
    void onBanner(List<BannerList.DataBean> response);

    void onPractise(PractiseEvent response);

    void onError();

    void OnQuizDetail(EveryDayEvent.DataBean response);
}
