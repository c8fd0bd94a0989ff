/*
 * Serves province, city and district choices for a RegionView from the list that
 * API.getProviceList builds with the stored Context, with no network request. Each method reads
 * that list again, walks it by area_code, and passes the matching level's sub list to the view.
 * The presenter itself keeps no copy. A RegionView must be attached first, because every method
 * returns at once while mRegionView is null.
 */
package cn.melvirio.garmerix.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.melvirio.aframework.presenter.PullToRefreshVolleyPresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.CityList;
import cn.melvirio.garmerix.bean.ProviceList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.RegionView;

import java.util.ArrayList;
import java.util.List;

public class RegionPresenter extends PullToRefreshVolleyPresenter {

    protected RegionView mRegionView;
    protected Context mContext;

    /**
     * The Context is kept for the presenter's lifetime and passed to every API.getProviceList
     * call.
     */
    public RegionPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(IBaseView view) {
        super.onAttach(view);
        if (view instanceof RegionView) {
            mRegionView = (RegionView) view;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mRegionView != null) {
            mRegionView = null;
        }
    }

    /**
     * 获取省
     */
    public void getProviceList() {
        if (mRegionView != null) {
            List<ProviceList> datas = API.getProviceList(mContext);
            mRegionView.setProviceList(datas);
        }
    }

    /**
     * 获取市
     *
     * @param ProvinceID
     */
    public void getCityList(String ProvinceID) {
        if (mRegionView != null) {
            List<ProviceList> datas = API.getProviceList(mContext);
            for (int i = 0; i < datas.size(); i++) {
                ProviceList provice = datas.get(i);
                // TextUtils.equals treats two nulls as equal. Only the first match is used, and if
                // nothing matches, setCityList is never called.
                if (TextUtils.equals(provice.area_code, ProvinceID)) {
                    mRegionView.setCityList(provice.sub);
                    return;
                }
            }
        }
    }

    /**
     * 获取区县
     *
     * @param ProvinceID 省ID
     * @param CityID     市ID
     */
    public void getDistrictList(String ProvinceID, String CityID) {
        if (mRegionView != null) {
            List<ProviceList> datas = API.getProviceList(mContext);
            for (int i = 0; i < datas.size(); i++) {
                ProviceList provice = datas.get(i);
                // There is no early return here. After a match, the outer loop keeps scanning the
                // remaining provinces, and the break only leaves the city loop.
                if (TextUtils.equals(provice.area_code, ProvinceID)) {
                    // A province with a null or empty sub list is passed over, and an unmatched
                    // CityID leaves setDistrictList uncalled.
                    if (provice.sub != null && provice.sub.size() > 0) {
                        for (int j = 0; j < provice.sub.size(); j++) {
                            CityList city = provice.sub.get(j);
                            if (TextUtils.equals(city.area_code, CityID)) {
                                mRegionView.setDistrictList(city.sub);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取市区县
     */
    public void getRegionList() {
        if (mRegionView != null) {
            List<CityList> datas = new ArrayList<CityList>();
            List<ProviceList> proviceList = API.getProviceList(mContext);
            for (int i = 0; i < proviceList.size(); i++) {
                // All provinces' cities are flattened into one list in province order; for
                // example, provinces with 3 and 5 cities give 8 entries.
                datas.addAll(proviceList.get(i).sub);
            }
            mRegionView.setRegionList(datas);
        }
    }
}
