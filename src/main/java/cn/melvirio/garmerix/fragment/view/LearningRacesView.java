/*
 * MvpView contract with four success-only callbacks: a theory list, a skill list, a single
 * everyday quiz detail bean and a banner list. It declares no error callback at all.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.entity.TheoryEventSkill;
import cn.melvirio.garmerix.fragment.event.TheoryEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface LearningRacesView extends MvpView {
    void OnLearningRaces(List<TheoryEvent.DataBean> dataBeans);
    void OnMlilitarySkills(List<TheoryEventSkill.DataBean> dataBeans);
    void OnQuizDetail(EveryDayEvent.DataBean dataBean);
    void onBanner(List<BannerList.DataBean> data);
}
