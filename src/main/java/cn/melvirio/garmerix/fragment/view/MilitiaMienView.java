/*
 * MvpView contract delivering news detail lists, image cover lists and banner lists. onBannerError
 * covers banner failures, and a separate onError covers the rest.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.ImageDatas;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface MilitiaMienView extends MvpView {
    void OnDataCallBack(List<NewsDetails.DataBean> dataBeans);
    void onImageCover(List<ImageDatas.DataBean> dataBeans);
    void onBanner(List<BannerList.DataBean> data);
    void onBannerError();
    void onError();
}
