/*
 * Marker MvpView contract that declares no callbacks beyond those it inherits.
 */
package cn.melvirio.garmerix.fragment.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface HomeView extends MvpView {

}
