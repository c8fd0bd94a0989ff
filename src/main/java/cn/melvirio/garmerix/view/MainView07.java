/*
 * Banner view callbacks plus CollectCategoryList entries, with the same shape as MainView09.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.CollectCategoryList;

import java.util.List;

public interface MainView07 extends IBannerView {

    void setCategoryList(List<CollectCategoryList> datas);
}
