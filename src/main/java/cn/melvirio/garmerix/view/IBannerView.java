/*
 * Pull-to-refresh callbacks plus a BannerList list; the MainView interfaces build on it.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IPullToRefreshView;
import cn.melvirio.garmerix.bean.BannerList;

import java.util.List;

public interface IBannerView extends IPullToRefreshView {

    void setBannerList(List<BannerList> datas);
}
