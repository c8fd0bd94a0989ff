/*
 * View callbacks for an image path tagged with an int, real-name success, or an error.
 */
package cn.melvirio.garmerix.userInfo.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface RealNameInfoView extends MvpView {

    void onImagePath(String path, int i);

    void realNameSuc();

    void onError();
}
