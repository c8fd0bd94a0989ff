/*
 * MvpView contract delivering a list of apply-now data beans, with a separate parameterless error
 * callback.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.ApplyNowEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface ApplyNowView extends MvpView {
    void OnApplyNowData(List<ApplyNowEvent.DataBean> dataBeans);
    void OnApplyNowDataError();
}
