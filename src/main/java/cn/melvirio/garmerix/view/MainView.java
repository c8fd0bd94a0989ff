/*
 * View callbacks for the main screen: a token update signal, app version data, area version data,
 * and jump info passed through onARount.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.Version;

import com.garmeRix.baselibrary.base.view.MvpView;
import com.garmeRix.baselibrary.entity.Jumpinfo;
import com.garmeRix.baselibrary.entity.VersionEvent;

public interface MainView extends MvpView {
    void OnUpdateToken();
    void onVersion(VersionEvent.DataBean data);
    void onAreaVersion(Version data);

    void onARount(Jumpinfo.DataBean response);
}
