/*
 * MvpView contract with callbacks for benefit data, a banner list, donation data and a
 * parameterless apply signal, plus one failure callback for errors.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.event.BenefitEvent;
import cn.melvirio.garmerix.fragment.event.Donation;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface BenefitView extends MvpView {
    void onBenefitEvent(BenefitEvent data);

    void onBanner(List<BannerList.DataBean> data);

    void onApply();

    void onDonation(Donation data);
    void onBenefitFailure();
}
