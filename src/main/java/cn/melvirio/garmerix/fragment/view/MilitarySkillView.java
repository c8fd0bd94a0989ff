/*
 * MvpView contract with one callback delivering a single theory detail data bean.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.TheoryDetail;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface MilitarySkillView extends MvpView {
    void OnTheoryDetails(TheoryDetail.DataBean dataBean);
}
