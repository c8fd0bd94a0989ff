/*
 * View callbacks that deliver donation details and the two payment order results, AlipayEvent and
 * WinPayEvent, to a payment screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.AlipayEvent;
import cn.melvirio.garmerix.entity.DonationEvent;
import cn.melvirio.garmerix.entity.WinPayEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface BenefitPayView extends MvpView {

    void onDonationDetail(DonationEvent result);

    void onAlipayEvent(AlipayEvent result);

    void onWxOrder(WinPayEvent result);
}
