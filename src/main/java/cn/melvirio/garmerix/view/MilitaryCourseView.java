/*
 * Marker view interface that adds no methods beyond those of MvpView.
 */
package cn.melvirio.garmerix.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface MilitaryCourseView extends MvpView {
}
