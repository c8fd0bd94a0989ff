/*
 * Reports a collect toggle as the item id and whether it is now collected.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;

public interface CollectView extends IBaseView {

    void addCollectSuccess(String id, boolean isCollect);

}
