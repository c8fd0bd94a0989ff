/*
 * Base view callback that receives Appversion data for a version check.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.Appversion;

public interface VersionView extends IBaseView {

    void setVersion(Appversion version);
}
