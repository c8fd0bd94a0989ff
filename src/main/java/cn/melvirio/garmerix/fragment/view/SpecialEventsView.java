/*
 * MvpView contract delivering production data and signalling a successful delete with no payload.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.Production;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface SpecialEventsView extends MvpView {
    void onProduction(Production data);
    void DeleSuccess();
}
