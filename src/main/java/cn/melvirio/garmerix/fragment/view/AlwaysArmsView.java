/*
 * Declares the callbacks an MvpView implementation receives for a banner list and a news detail
 * list, each with its own failure callback.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface AlwaysArmsView extends MvpView {
    void onBanner(List<BannerList.DataBean> data);
    void onBannerError();

    void OnAlwaysDatas(List<NewsDetails.DataBean> dataBeans);

    void onError();
}
