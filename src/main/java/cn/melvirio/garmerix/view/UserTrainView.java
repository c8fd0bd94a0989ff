/*
 * Pull-to-refresh callbacks that receive UserTrainData and a BmiDesc description.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IPullToRefreshView;
import cn.melvirio.garmerix.bean.BmiDesc;
import cn.melvirio.garmerix.bean.UserTrainData;

public interface UserTrainView extends IPullToRefreshView {

    void setUserTrainData(UserTrainData data);

    void setUserTrainDescData(BmiDesc data);
}
