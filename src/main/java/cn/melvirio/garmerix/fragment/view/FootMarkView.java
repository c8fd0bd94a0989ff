/*
 * MvpView contract delivering a banner list or a banner error, a tag list, and two separate news
 * detail lists that share one data bean type.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.fragment.event.TagsEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface FootMarkView extends MvpView{

    void onBanner(List<BannerList.DataBean> data);
    void onBannerError();
    /**
     * The int position travels with the tag list and is chosen by the caller.
     */
    void onTags(List<TagsEvent.DataBean> dataList, int position);

    void OnPavilionList(List<NewsDetails.DataBean> dataBeans);

    void OnMilitaryCollectionList(List<NewsDetails.DataBean> dataBeans);
}
