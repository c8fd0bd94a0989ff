/*
 * MvpView contract for list screens that refresh and load more. RefreshSuccess is generic, so each
 * call fixes its payload type. Other callbacks cover tags, sharing, banners, failure and two
 * boolean like or focus results.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.event.TagsEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface RefreshView extends MvpView {

    <T> void RefreshSuccess(T data);
    void autoRefresh();
    void autoLoadMore();
    void Refresh(boolean limits);
    void onFailure();
    void Tags(TagsEvent dataList);
    void onShare(ShareInfoEvent data);
    void doLikeOrDelete(boolean data);
    void doFocusOrDelete(boolean data);
    void onBannerBaseRefresh(List<BannerList.DataBean>dataBeans);


}
