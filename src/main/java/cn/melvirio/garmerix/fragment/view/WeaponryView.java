/*
 * MvpView contract delivering news detail lists and banner lists, with one parameterless error
 * callback.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface WeaponryView extends MvpView {
    void OnWeaponry(List<NewsDetails.DataBean> dataBeans);
    void onError();
    void onBanner(List<BannerList.DataBean> data);
}
