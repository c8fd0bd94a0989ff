/*
 * MvpView contract with two callbacks, one carrying bill event data and one carrying share
 * information.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.event.BillEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface BillboardView extends MvpView {
    void OnBillEvent(BillEvent data);

    void onShare(ShareInfoEvent data);
}
