/*
 * Splash screen callbacks: one receives the startup advertisement data, and the other reports a
 * failure.
 */
package cn.melvirio.garmerix.view;

import com.garmeRix.baselibrary.base.view.MvpView;
import com.garmeRix.baselibrary.entity.SplaEvent;

public interface SplashView extends MvpView {

    //启动页
    void startupAdvertisement(SplaEvent.DataBean dataBean);

    //计算广告时间失败
    void upAdvertisementfaiure();
}
