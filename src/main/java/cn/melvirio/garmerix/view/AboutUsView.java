/*
 * Callback an about-us screen implements to receive its AboutUsData.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.AboutUsData;

public interface AboutUsView extends IBaseView {

    void setAboutUsData(AboutUsData data);
}
