/*
 * MvpView contract delivering news detail lists, join-army phone entries and banners.
 * onErrorJoinDatas is its only error callback, so banner and phone failures have no dedicated
 * method.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.fragment.martial.event.JoinArmyPhoneList;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface JoinArmyView extends MvpView {
    void OnJoinDatas(List<NewsDetails.DataBean> dataBeans);
    void onJoinArmyPhone(List<JoinArmyPhoneList.DataBean> dataBeans);
    void onBanner(List<BannerList.DataBean> data);
    void onErrorJoinDatas();

}
