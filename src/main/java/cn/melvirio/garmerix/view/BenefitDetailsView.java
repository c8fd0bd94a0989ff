/*
 * View callbacks for a benefit detail screen: benefit and donation details, share info, a separate
 * failure for each of the two detail loads, and a boolean like-or-delete outcome.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.BeneDetailsEvent;
import cn.melvirio.garmerix.entity.BenefitDetail;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface BenefitDetailsView extends MvpView {

    void onBenefitDetail(BenefitDetail result);

    void onDonationDetail(BeneDetailsEvent result);

    void onShare(ShareInfoEvent result);

    void onDonationFailure();

    void onBenefitFailure();

    void doLikeOrDelete(boolean result);
}
