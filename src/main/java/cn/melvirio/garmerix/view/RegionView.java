/*
 * Pull-to-refresh callbacks for a region picker, with one setter each for the province, city,
 * region and district lists; setRegionList takes CityList items, just like setCityList.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IPullToRefreshView;
import cn.melvirio.garmerix.bean.CityList;
import cn.melvirio.garmerix.bean.DistrictList;
import cn.melvirio.garmerix.bean.ProviceList;

import java.util.List;

public interface RegionView extends IPullToRefreshView {

    void setProviceList(List<ProviceList> datas);

    void setCityList(List<CityList> datas);

    void setRegionList(List<CityList> datas);

    void setDistrictList(List<DistrictList> datas);
}
