/*
 * Banner view callbacks plus a list of CourseCategoryList entries.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.CourseCategoryList;

import java.util.List;

public interface MainView02 extends IBannerView {

    void setCategoryList(List<CourseCategoryList> datas);
}
