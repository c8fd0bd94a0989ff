/*
 * MvpView contract with one callback delivering a practice type object.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.PracticeType;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface PracticeView extends MvpView {
    void onPracticeType(PracticeType data);
}
