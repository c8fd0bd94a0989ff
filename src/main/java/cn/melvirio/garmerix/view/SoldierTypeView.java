/*
 * Pull-to-refresh callbacks plus the SoldierType list; AddNewsView declares the same setter.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IPullToRefreshView;
import cn.melvirio.garmerix.bean.SoldierType;

import java.util.List;

public interface SoldierTypeView extends IPullToRefreshView {

    void setSoldierType(List<SoldierType> datas);

}
