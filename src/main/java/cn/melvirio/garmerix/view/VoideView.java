/*
 * Marker view interface that adds no methods beyond MvpView.
 */
package cn.melvirio.garmerix.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface VoideView extends MvpView {
}
